/*
 * Adapts a three-argument Kotlin function into the row binder that GroupedAdapter is built with in
 * SettingsDialogFragment. Each invocation casts the view holder, unboxes the position and binds
 * the item with the stored selection listener and selected language.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final  class LanguageItemBinder extends Lambda implements Function3 {
    final SettingsDialogFragment.LanguageSelectListener listener;
    final TextGrabberLanguage language;

    LanguageItemBinder(SettingsDialogFragment.LanguageSelectListener listener, TextGrabberLanguage language) {
        super(3);
        this.listener = listener;
        this.language = language;
    }

    @Override
    public Object invoke(Object viewHolder, Object position, Object item) {
        // The position arrives boxed and is unboxed through Number; Unit is returned as every
        // Kotlin Function3 must return a value.
        this.bindItem((ItemViewHolder)viewHolder, ((Number)position).intValue(), item);
        return Unit.INSTANCE;
    }

    /**
     * The position is not used. A null view holder or item throws before anything is bound.
     */
    public final void bindItem(ItemViewHolder viewHolder, int position, Object item) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The cast always succeeds, because LanguageSelectListener extends ItemCallback.
        viewHolder.bind(item, (ItemCallback)this.listener, this.language);
    }
}
