/*
 * Keeps one RtrEngineHolder per RTR_SDK_SCOPE, which CAMERA_SCOPE and PREVIEW_SCOPE inherit as
 * child scopes.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

import toothpick.config.Module;

public final class RtrSdkScopeModule extends Module {
    public RtrSdkScopeModule() {
        bind(RtrEngineHolder.class).singletonInScope();
    }
}
