/*
 * Content provider for the app's main data. It initializes DbAgent, returns an SQL-backed database
 * provider, and routes the contract's content URI to one SQL handler under the authority declared
 * for this provider.
 */
package com.mitavik.mobile.textgrabber.app.data.content;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TextTableContract;
import unnamed.SqlDatabaseProvider;
import unnamed.BaseContentProvider;
import unnamed.UriRouter;
import unnamed.UriHandler;
import unnamed.SqlContentHandler;
import unnamed.DatabaseProvider;
import unnamed.DbAgent;

public final class TextGrabberContentProvider extends BaseContentProvider {

    public static final class ContentProviderCompanion {
        private ContentProviderCompanion() {
        }

        public ContentProviderCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final ContentProviderCompanion companion = new ContentProviderCompanion(null);

    @Override
    public DatabaseProvider createDatabaseHolder(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // DbAgent gets the context before SqlDatabaseProvider, which receives no context, is
        // created and returned.
        DbAgent.init(context);
        return new SqlDatabaseProvider();
    }

    @Override
    public void registerRoutes(Context context, ProviderInfo info, UriRouter matcher) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(info, "info");
        Intrinsics.checkParameterIsNotNull(matcher, "matcher");
        String authority = info.authority;
        UriHandler uriHandler = new SqlContentHandler(authority);
        Uri contentUri = TextTableContract.CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(contentUri, "TextTableContract.CONTENT_URI");
        matcher.addRoute(authority, contentUri.getPath(), uriHandler);
    }

}
