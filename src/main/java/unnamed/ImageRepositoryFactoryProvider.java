/*
 * Builds an ImagePredictRepositoryImpl from the Context and RouterProvider that the scope's q
 * returns for those classes. c delegates to createImageRepository, b returns the scope unchanged,
 * and oe and of always return false.
 */
package unnamed;

import android.content.Context;

public final class ImageRepositoryFactoryProvider implements cvq {
   public ImagePredictRepositoryImpl createImageRepository(cvu scope) {
      cvu currentScope = this.b(scope);
      Context context = currentScope.q(Context.class);
      RouterProvider carouselModel = currentScope.q(RouterProvider.class);
      return new ImagePredictRepositoryImpl(context, carouselModel);
   }

   public boolean oe() {
      return false;
   }

   public boolean of() {
      return false;
   }

   public cvu b(cvu scope) {
      return scope;
   }

   public Object c(cvu scope) {
      return this.createImageRepository(scope);
   }
}
