/*
 * Defines a launch attempt by pack name that returns a String, plus a release method; DefaultImpls
 * supplies the form with a defaulted name.
 */
package unnamed;

public interface Launcher {
   String tryLaunch(String packName);

   void release();

   public static final class DefaultImpls {
      // Calls tryLaunch with "Notes" when bit 1 of the mask marks the argument as defaulted.
      public static String tryLaunch(Launcher launcher, String packageName, int defaultsMask, Object superCallMarker) {
         // A non-null marker always throws, so callers must pass null.
         if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLaunch");
         } else {
            if ((defaultsMask & 1) != 0) {
               packageName = "Notes";
            }

            return launcher.tryLaunch(packageName);
         }
      }
   }
}
