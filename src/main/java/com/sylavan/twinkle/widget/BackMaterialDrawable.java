/*
 * Builds the toolbar back drawable from the context's theme, tinted with a themed control color.
 * create resolves the homeAsUpIndicator attribute, with a library back icon passed as the default,
 * and colorControlNormal, with white passed as the default. It then loads the drawable and tints
 * it through MaterialDrawable.setTint.
 */
package com.sylavan.twinkle.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.crop.R;
import com.sylavan.twinkle.utils.ContextUtils;

public class BackMaterialDrawable {

    /**
     * Kept private so the class is only used through its static method.
     */
    private BackMaterialDrawable() {
        //do nothing
    }

    @Nullable
    public static Drawable create(@NonNull Context context) {
        Resources.Theme theme = context.getTheme();
        Drawable homeDrawable = ContextUtils.getDrawable(
                context,
                ContextUtils.resolveDrawableAttr(theme, R.attr.homeAsUpIndicator, R.drawable.abc_ic_ab_back_material_twinkle)
        );

        // When no drawable could be loaded, null is returned untinted.
        if (homeDrawable != null) {
            homeDrawable = MaterialDrawable.setTint(
                    homeDrawable,
                    ContextUtils.getColor(context,
                            ContextUtils.resolveColorAttr(theme, R.attr.colorControlNormal, android.R.color.white)
                    )
            );
        }

        return homeDrawable;
    }
}
