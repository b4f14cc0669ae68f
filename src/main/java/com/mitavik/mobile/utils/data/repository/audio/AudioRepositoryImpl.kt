/*
 * Receives four injected data sources through its constructor and keeps them as private fields.
 * The class body is empty, so its only job here is to be built by the injector with all four
 * supplied.
 */
package com.mitavik.mobile.utils.data.repository.audio

import com.mitavik.mobile.utils.data.source.custom.audio_info.AudioInfo
import com.mitavik.mobile.utils.data.source.custom.device_info.DeviceInfo
import com.mitavik.mobile.utils.data.source.custom.dont_disturb_info.DontDisturbInfo
import com.mitavik.mobile.utils.data.source.custom.global_settings.GlobalSettings

import javax.inject.Inject

class AudioRepositoryImpl @Inject constructor(
        private val deviceInfo: DeviceInfo,
        private val audioInfo: AudioInfo,
        private val dontDisturbInfo: DontDisturbInfo,
        private val globalSettings: GlobalSettings
)
