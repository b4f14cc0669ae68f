package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.mitavik.mobile.textgrabber.app.data.entity.Note

data class RttIdleData(val flashlightData: FlashlightData,
                       val languagePair: Note.LanguagePair,
                       val offlineData: RttOfflineStatusData)
