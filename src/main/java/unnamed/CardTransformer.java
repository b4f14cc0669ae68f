package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;

public interface CardTransformer {

    void layoutCards(int animationDuration, int cardState, ConstraintLayout container, PageCallbacks callbacks, Guideline firstLanguageCenter, Guideline firstLanguageRightSide, Guideline headerBarrier, Guideline contentBarrier);

    void reset();

    final class DefaultImpls {
        public static int getCurrentState(CardTransformer cardTransformer, int from, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentState");
            }
            return cardTransformer.getCurrentState((mask & 1) != 0 ? -1 : from);
        }

        public static void transformCard(CardTransformer cardTransformer, int i, int i2, int i3, int i4, Object o) {
            int i5 = (i4 & 1) != 0 ? 0 : i;
            int i6 = ((i4 & 4) != 0 ? -1 : i3);
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformCard");
            }
            cardTransformer.transformCard(i5, i2, i6);
        }

        public static void transformCardAnimated(CardTransformer cardTransformer, int i, int i2, boolean z, int i3, int i4, Object obj) {
            int i5 = (i4 & 1) != 0 ? 0 : i;
            boolean z2 = (i4 & 4) != 0 ? true : z;
            int i7 = ((i4 & 8) != 0 ? -1 : i3);
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformCard");
            }
            cardTransformer.transformCardAnimated(i5, i2, z2, i7);
        }
    }

    int getCurrentState(int i);

    void transformCard(int animationDuration, int cardState, int stateDuration);

    void transformCardAnimated(int animationDuration, int cardState, boolean previousValid, int stateDuration);
}
