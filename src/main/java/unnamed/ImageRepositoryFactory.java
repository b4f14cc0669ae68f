/*
 * Builds a MediaStoreRepository from the Context and SchedulerProvider that the scope's getInstance returns for
 * those two classes. createInstance delegates to createRepository, getTargetScope hands back the same scope, and hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation
 * always return false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class ImageRepositoryFactory implements Factory<MediaStoreRepository> {
   public MediaStoreRepository createRepository(Scope scope) {
      Scope currentScope = getTargetScope(scope);
      Context context = currentScope.getInstance(Context.class);
      SchedulerProvider schedulers = currentScope.getInstance(SchedulerProvider.class);
      return new MediaStoreRepository(context, schedulers);
   }

   public boolean hasScopeAnnotation() {
      return false;
   }

   public boolean hasProvidesSingletonInScopeAnnotation() {
      return false;
   }

   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   public MediaStoreRepository createInstance(Scope scope) {
      return this.createRepository(scope);
   }
}
