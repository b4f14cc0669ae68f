package com.mitavik.mobile.textgrabber.app.analytics.google

interface GoogleAnalyticsSender {
    /**
     * Описывает событие, который используется для формирования отчета - аналитики.
     */
    data class EventData(val category: String, val action: String, val label: String, val value: Long? = null)

    /**
     * Посылает событие в сервис Google Analytics
     * @see EventData
     */
    fun sendEvent(data: EventData)

    /**
     * Посылает отчет о просмотре экрана в сервис Google Analytics
     */
    fun sendScreen(screenName: String)
}
