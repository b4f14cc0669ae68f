/*
 * Builds an ImagePredictRepositoryImpl from the Context and SchedulerProvider that the scope's getInstance
 * returns for those classes. createInstance delegates to createImageRepository, getTargetScope returns the scope unchanged,
 * and hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation always return false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class ImageRepositoryFactoryProvider implements Factory<ImagePredictRepositoryImpl> {
   public ImagePredictRepositoryImpl createImageRepository(Scope scope) {
      Scope currentScope = this.getTargetScope(scope);
      Context context = currentScope.getInstance(Context.class);
      SchedulerProvider carouselModel = currentScope.getInstance(SchedulerProvider.class);
      return new ImagePredictRepositoryImpl(context, carouselModel);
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

   public ImagePredictRepositoryImpl createInstance(Scope scope) {
      return this.createImageRepository(scope);
   }
}
