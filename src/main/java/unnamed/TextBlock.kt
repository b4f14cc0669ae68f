package unnamed

data class TextBlock(val textLines: List<TextLine>)
