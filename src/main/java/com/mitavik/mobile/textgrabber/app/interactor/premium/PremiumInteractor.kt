package com.mitavik.mobile.textgrabber.app.interactor.premium

import io.reactivex.Single

interface PremiumInteractor {
    /**
     * @return true if premium product is purchased
     */
    fun isPremiumSingle(): Single<Boolean>
}
