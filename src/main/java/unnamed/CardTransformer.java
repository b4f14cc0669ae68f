/*
 * Contract for laying out and transforming cards inside a ConstraintLayout. DefaultImpls holds
 * helpers that fill in defaulted arguments from a bit mask, then call the matching interface
 * method. In each helper a set bit replaces one argument with its default. A non-null trailing
 * object is rejected with UnsupportedOperationException before anything is called.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;

public interface CardTransformer {

    void layoutCards(int animationDuration, int cardState, ConstraintLayout container, PageCallbacks callbacks, Guideline firstLanguageCenter, Guideline firstLanguageRightSide, Guideline headerBarrier, Guideline contentBarrier);

    void reset();

    /**
     * Each helper tests mask bit by bit; an argument with no default keeps its passed value
     * whatever the mask says.
     */
    final class DefaultImpls {
        /**
         * Bit 1 of mask replaces from with -1: mask 1 calls getCurrentState(-1), while mask 0
         * passes from unchanged.
         */
        public static int getCurrentState(CardTransformer cardTransformer, int from, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentState");
            }
            return cardTransformer.getCurrentState((mask & 1) != 0 ? -1 : from);
        }

        /**
         * Bit 1 sets animationDuration to 0 and bit 4 sets stateDuration to -1; cardState has no
         * default, so mask 5 calls transformCard(0, cardState, -1).
         */
        public static void transformCard(CardTransformer cardTransformer, int animationDuration, int cardState, int stateDuration, int mask, Object o) {
            int animationDurationOrDefault = (mask & 1) != 0 ? 0 : animationDuration;
            int stateDurationOrDefault = ((mask & 4) != 0 ? -1 : stateDuration);
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformCard");
            }
            cardTransformer.transformCard(animationDurationOrDefault, cardState, stateDurationOrDefault);
        }

        /**
         * Bit 1 sets animationDuration to 0, bit 4 sets previousValid to true and bit 8 sets
         * stateDuration to -1; mask 9 keeps cardState and previousValid and yields
         * transformCardAnimated(0, cardState, previousValid, -1).
         */
        public static void transformCardAnimated(CardTransformer cardTransformer, int animationDuration, int cardState, boolean previousValid, int stateDuration, int mask, Object obj) {
            int animationDurationOrDefault = (mask & 1) != 0 ? 0 : animationDuration;
            boolean previousValidOrDefault = (mask & 4) != 0 ? true : previousValid;
            int stateDurationOrDefault = ((mask & 8) != 0 ? -1 : stateDuration);
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformCard");
            }
            cardTransformer.transformCardAnimated(animationDurationOrDefault, cardState, previousValidOrDefault, stateDurationOrDefault);
        }
    }

    int getCurrentState(int i);

    void transformCard(int animationDuration, int cardState, int stateDuration);

    void transformCardAnimated(int animationDuration, int cardState, boolean previousValid, int stateDuration);
}
