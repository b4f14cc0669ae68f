/*
 * Holds the list of prebuilt text blocks of a layout. Blocks are appended through the
 * package-private adder, and clone builds a new layout in which every block is cloned, so the copy
 * shares no block objects with the source.
 */
package com.mitavik.mobile.ocr4.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrPrebuiltLayoutInfo implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<MocrPrebuiltTextBlockInfo> _textBlocks = new ArrayList<MocrPrebuiltTextBlockInfo>();
	
	MocrPrebuiltLayoutInfo() {
	}
	
	void addTextBlock(MocrPrebuiltTextBlockInfo textBlock) {
		_textBlocks.add(textBlock);
	}
	
	@Override
	public Object clone() {
		MocrPrebuiltLayoutInfo result = new MocrPrebuiltLayoutInfo();
		for (MocrPrebuiltTextBlockInfo textBlock : _textBlocks)
			result.addTextBlock((MocrPrebuiltTextBlockInfo) textBlock.clone());
		return result;
	}
	
	public Collection<MocrPrebuiltTextBlockInfo> getPrebuiltTextBlocksInfo() {
		return _textBlocks;
	}
}
