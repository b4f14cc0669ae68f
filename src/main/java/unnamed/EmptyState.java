/*
 * Placeholder state named "empty" that holds only the shared dependencies. Its isCameraActive
 * returns a field that is never assigned, so it stays false and the machine never records it for
 * restore.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyState extends CameraState {
   private final String stateName;
   private boolean active;

   @Override
   protected String getStateName() {
      return this.stateName;
   }

   @Override
   public boolean isCameraActive() {
      return this.active;
   }

   public EmptyState(RttDependencies dependencies) {
      super(dependencies);
      Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
      this.stateName = "empty";
   }
}
