/*
 * Content provider that serves promo code data from an encrypted database and sends every promo
 * code URI to a single SQL handler.
 */
package com.mitavik.mobile.textgrabber.app.data.content;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;

import kotlin.jvm.internal.Intrinsics;

import unnamed.EncryptedPromocodeDatabase;
import unnamed.PromocodeDao;
import unnamed.SqlContentHandler;
import unnamed.DatabaseProvider;
import unnamed.BaseContentProvider;
import unnamed.UriHandler;
import unnamed.UriRouter;

public final class PromoContentProvider extends BaseContentProvider {

    @Override
    public DatabaseProvider createDatabaseHolder(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        ThirdPartyApiKeysImpl thirdPartyApiKeys = new ThirdPartyApiKeysImpl();
        // The password comes from native code through ThirdPartyApiKeysImpl and is passed,
        // together with database version 1, to EncryptedPromocodeDatabase.
        String dbPassword = thirdPartyApiKeys.getPromoDatabasePassword();
        Intrinsics.checkExpressionValueIsNotNull(dbPassword, "dbPassword");

        return new EncryptedPromocodeDatabase(context, 1, dbPassword);
    }

    @Override
    public void registerRoutes(Context context, ProviderInfo info, UriRouter matcher) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(info, "info");
        Intrinsics.checkParameterIsNotNull(matcher, "matcher");
        String authority = info.authority;
        UriHandler uriHandler = new SqlContentHandler(authority);
        PromocodeDao promocodeDao = PromocodeDao.INSTANCE;
        String path = promocodeDao.uri("com.mitavik.mobile.textgrabber.full").getPath();
        matcher.addRoute(authority, path, uriHandler);
        matcher.addRoute(authority, path + "/*", uriHandler);
    }

}
