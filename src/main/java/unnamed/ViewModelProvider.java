package unnamed;

/**
 * Provides {@link ViewModel}s kept in a {@link ViewModelStore},
 * creating missing ones with a {@link ViewModelFactory}.
 */
public class ViewModelProvider {

  private final ViewModelFactory factory;
  private final ViewModelStore mViewModelStore;

  /**
   * Supplies {@link ViewModel} instances.
   */
  public interface ViewModelFactory {

    /**
     * Create a new instance of the {@code modelClass}.
     */
    <T extends ViewModel> T create(Class<T> modelClass);
  }

  /**
   * Creates {@code ViewModelProvider}
   *
   * @param store   {@code ViewModelStore} where ViewModels will be stored.
   * @param factory factory used to create view models if they have not initialized, yet.
   */
  public ViewModelProvider(ViewModelStore store,
                           ViewModelFactory factory) {
    this.factory = factory;
    this.mViewModelStore = store;
  }

  /**
   * Return an existing view model or create a new one if none exists.
   *
   * @param keyName        The key to use to identify the ViewModel.
   * @param modelClass The class of the ViewModel to create an instance of it if it is not present.
   * @return A ViewModel that was associated with this {@code ViewModelProvider}.
   */
  public <T extends ViewModel> T getOrCreate(String keyName, //NonNls
                                             Class<T> modelClass) {
    ViewModel viewModel = mViewModelStore.get(keyName);

    if (modelClass.isInstance(viewModel)) {
      //noinspection unchecked
      return (T) viewModel;
    }

    //noinspection ConstantConditions
    viewModel = factory.create(modelClass);
    mViewModelStore.put(keyName, viewModel);
    //noinspection unchecked
    return (T) viewModel;
  }

  /**
   * Return an existing view model or create a new one under the default key of its class.
   *
   * @param modelClass The class of the ViewModel to create an instance of it if it is not present.
   * @return A ViewModel that was associated with this {@code ViewModelProvider}.
   * @throws IllegalArgumentException if the given ViewModel class is local or anonymous
   */
  public <T extends ViewModel> T get(Class<T> modelClass) {
    String canonicalName = modelClass.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");//NON-NLS
    }

    return getOrCreate("android.arch.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass); //NON-NLS
  }
}
