package com.mitavik.mobile.textgrabber.app.ui.manager.preview

interface PreviewLanguageHint {

    /**
     * 미리보기 알파 애니메이션 보여주기
     */
    fun show()

    /**
     * 애니메이션 강제 종료
     */
    fun forceHide()

}
