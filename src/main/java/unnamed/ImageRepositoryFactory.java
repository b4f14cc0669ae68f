/*
 * Builds a MediaStoreRepository from the Context and RouterProvider that the scope's q returns for
 * those two classes. c delegates to createRepository, b hands back the same scope, and oe and of
 * always return false.
 */
package unnamed;

import android.content.Context;

public final class ImageRepositoryFactory implements cvq {
   public MediaStoreRepository createRepository(cvu scope) {
      cvu currentScope = b(scope);
      Context context = (Context)currentScope.q(Context.class);
      RouterProvider carouselModel = (RouterProvider)currentScope.q(RouterProvider.class);
      return new MediaStoreRepository(context, carouselModel);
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
      return this.createRepository(scope);
   }
}
