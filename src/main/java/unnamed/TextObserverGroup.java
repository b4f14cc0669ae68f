/*
 * Fans out text, visibility, checked-state and action calls to two observer lists, one for
 * original text and one for translated text. Four string properties start as empty strings and
 * live in observable delegates. Each setter stores its value through the delegate, whose
 * afterChange pushes the new string to the matching observers. Both lists are kept by reference,
 * so later changes the caller makes to them are seen here. getSecondTranslateText and
 * hasOriginalObserverFlag read by index up to 1.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public final class TextObserverGroup {
    /**
     * Property references in fixed order: 0 original text, 1 translate text, 2 source direction, 3
     * target direction; each getter and setter passes the entry at its own index to its delegate.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextObserverGroup.class), "originalText", "getOriginalText()Ljava/lang/String;")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextObserverGroup.class), "translateText", "getTranslateText()Ljava/lang/String;")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextObserverGroup.class), "sourceDirectionName", "getSourceDirectionName()Ljava/lang/String;")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextObserverGroup.class), "targetDirectionName", "getTargetDirectionName()Ljava/lang/String;"))};

    private final List<OriginalTextObserver> originalObservers;

    private final List<TranslateTextObserver> translateObservers;
    /**
     * Each delegate stores one string and notifies observers after writes; the four are
     * independent of one another.
     */
    private final ReadWriteProperty originalTextProperty$delegate;
    private final ReadWriteProperty translateTextProperty$delegate;
    private final ReadWriteProperty sourceDirectionProperty$delegate;
    private final ReadWriteProperty targetDirectionProperty$delegate;

    /**
     * Delegates start with empty strings, and no observer is notified at construction;
     * notification begins with the first setter call.
     */
    public TextObserverGroup(List<? extends OriginalTextObserver> originalObservers, List<? extends TranslateTextObserver> translateObservers) {
        Intrinsics.checkParameterIsNotNull(originalObservers, "originalObservers");
        Intrinsics.checkParameterIsNotNull(translateObservers, "translateObservers");
        this.originalObservers = (List<OriginalTextObserver>) originalObservers;
        this.translateObservers = (List<TranslateTextObserver>) translateObservers;
        this.originalTextProperty$delegate = (ReadWriteProperty) new OriginalTextDelegate("", "", this);
        this.translateTextProperty$delegate = (ReadWriteProperty) new TranslateTextDelegate("", "", this);
        this.sourceDirectionProperty$delegate = (ReadWriteProperty) new SourceDirectionDelegate("", "", this);
        this.targetDirectionProperty$delegate = (ReadWriteProperty) new TargetDirectionDelegate("", "", this);
    }

    /**
     * Static accessors that let the delegate classes read the private lists.
     */
    public static final List getOriginalObservers(TextObserverGroup textObserverGroup) {
        return textObserverGroup.originalObservers;
    }

    /**
     * Bit 1 of mask forces visible to true, so mask 1 shows the translate views whatever was
     * passed; obj is ignored.
     */
    public static void setTranslateVisible$default(TextObserverGroup textObserverGroup, boolean visible, int mask, Object obj) {
        textObserverGroup.setTranslateVisible((mask & 1) != 0 ? true : visible);
    }

    public static final List getTranslateObservers(TextObserverGroup textObserverGroup) {
        return textObserverGroup.translateObservers;
    }

    public final String getOriginalText() {
        return (String) originalTextProperty$delegate.getValue(this, delegatedProperties[0]);
    }

    public final String getTranslateText() {
        return (String) translateTextProperty$delegate.getValue(this, delegatedProperties[1]);
    }

    public final void notifyOriginalTextChanged() {
        for (OriginalTextObserver observer : originalObservers) {
            observer.onTextChanged();
        }
    }

    /**
     * Checks indices 0 and 1 (the range is inclusive) and returns true at the first index where
     * the original or translate observer at that index is active. The size test is inside the
     * loop, so with fewer than two original observers it returns false without querying any
     * observer.
     */
    public final boolean hasOriginalObserverFlag() {
        Iterable<Integer> indices = (Iterable) new IntRange(0, 1);
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            return false;
        }
        Iterator<Integer> it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            // An active original observer skips the translate check for that index; otherwise
            // translateObservers.get(index) is called, so the translate list needs an entry at
            // that index.
            if (originalObservers.size() >= 2 && (originalObservers.get(index).isOriginalActive() || translateObservers.get(index).isTranslateActive())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any translate observer reports checked; an empty list gives an empty
     * range and false.
     */
    public final boolean hasTranslateObserverFlag() {
        int size = ((Collection) translateObservers).size();
        Iterable<Integer> indices = (Iterable) RangesKt.until(0, size);
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            return false;
        }
        Iterator<Integer> it = indices.iterator();
        while (it.hasNext()) {
            if ((translateObservers.get(((IntIterator) it).nextInt())).isTranslateChecked()) {
                return true;
            }
        }
        return false;
    }

    public final void onTranslateAccepted() {
        for (TranslateTextObserver observer : translateObservers) {
            observer.onAccept();
        }
    }

    public final void onOriginalAccepted() {
        for (OriginalTextObserver observer : originalObservers) {
            observer.onAccept();
        }
    }

    /**
     * Each rejected, shown or hidden method calls a differently named observer method: original
     * rejected calls onShow, translate rejected calls onTranslateShow, shown calls
     * onTranslateHide, hidden calls onTranslateClear.
     */
    public final void onOriginalRejected() {
        for (OriginalTextObserver observer : originalObservers) {
            observer.onShow();
        }
    }

    public final void onTranslateRejected() {
        for (TranslateTextObserver observer : translateObservers) {
            observer.onTranslateShow();
        }
    }

    public final void onTranslateShown() {
        for (TranslateTextObserver observer : translateObservers) {
            observer.onTranslateHide();
        }
    }

    public final void onTranslateHidden() {
        for (TranslateTextObserver observer : translateObservers) {
            observer.onTranslateClear();
        }
    }

    /**
     * Reads index 0, so the translate list must not be empty.
     */
    public final String getFirstTranslateText() {
        return translateObservers.get(0).getText();
    }

    /**
     * Reads index 1, so it needs at least two translate observers.
     */
    public final String getSecondTranslateText() {
        return translateObservers.get(1).getText();
    }

    public final void setTranslateVisible(boolean visible) {
        for (TranslateTextObserver observer : translateObservers) {
            observer.setVisibleTranslate(visible);
        }
    }

    public final void setOriginalVisible(boolean visible) {
        for (OriginalTextObserver observer : originalObservers) {
            observer.setVisibleOriginal(visible);
        }
    }

    /**
     * Applies one enabled flag to every translate observer; original observers are left alone.
     */
    public final void setTranslateEnabled(boolean available) {
        for (TranslateTextObserver observer : translateObservers) {
            observer.setEnabledTranslate(available);
        }
    }

    /**
     * The value must be non-null; the delegate stores it and then pushes it to every original
     * observer, even if it equals the current text.
     */
    public final void setOriginalText(String originalText) {
        Intrinsics.checkParameterIsNotNull(originalText, "<set-?>");
        originalTextProperty$delegate.setValue(this, delegatedProperties[0], originalText);
    }

    /**
     * The value must be non-null; the delegate stores it and then pushes it to every translate
     * observer, even if it is unchanged.
     */
    public final void setTranslateText(String translateText) {
        Intrinsics.checkParameterIsNotNull(translateText, "<set-?>");
        translateTextProperty$delegate.setValue(this, delegatedProperties[1], translateText);
    }

    /**
     * Direction names reach only translate observers; original observers never receive them.
     */
    public final void setSourceDirectionName(String sourceDirectionName) {
        Intrinsics.checkParameterIsNotNull(sourceDirectionName, "<set-?>");
        sourceDirectionProperty$delegate.setValue(this, delegatedProperties[2], sourceDirectionName);
    }

    public final void setTargetDirectionName(String targetDirectionName) {
        Intrinsics.checkParameterIsNotNull(targetDirectionName, "<set-?>");
        targetDirectionProperty$delegate.setValue(this, delegatedProperties[3], targetDirectionName);
    }

    /**
     * Hands the same engine instance to every translate observer.
     */
    public final void applyEngine(TranslationEngine engine) {
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        for (TranslateTextObserver observer : translateObservers) {
            observer.applyTranslateEngine(engine);
        }
    }

    /**
     * Index 0 targets the original observers' cursors; any other index, including 1 or a negative
     * value, targets the translate observers. Only one list is updated per call.
     */
    public final void setCheckedAt(int index, boolean checked) {
        if (index == 0) {
            for (OriginalTextObserver observer : originalObservers) {
                observer.setOriginalCursorVisible(checked);
            }
            return;
        }
        for (TranslateTextObserver observer : translateObservers) {
            observer.setTranslateCursorVisible(checked);
        }
    }

    /**
     * Marks one side and clears the other: original observers get checked && index == 0, translate
     * observers get checked && index == 1. With index 1 and checked true, originals become false
     * and translates true; checked false, or any index besides 0 and 1, clears both lists.
     */
    public final void setCheckedExclusive(int index, boolean checked) {
        Iterator<OriginalTextObserver> it = originalObservers.iterator();
        while (true) {
            boolean originalChecked = false;
            if (!it.hasNext()) {
                break;
            }
            OriginalTextObserver observer = it.next();
            if (checked && index == 0) {
                originalChecked = true;
            }
            observer.setCheckedOriginal(originalChecked);
        }
        for (TranslateTextObserver translateTextObserver : translateObservers) {
            translateTextObserver.setCheckedTranslate(checked && index == 1);
        }
    }
}
