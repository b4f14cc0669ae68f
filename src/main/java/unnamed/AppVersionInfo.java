/*
 * Supplies version data through LazyProperty fields, each built over a provider singleton that
 * returns a fixed value. The getters read getValue and cast the result. properties holds
 * reflective references for versionName, versionCode and partNumber, but no interface method
 * exposes versionCode.
 */
package unnamed;

public final class AppVersionInfo implements VersionInfo {
    static final PropertyRef[] properties = {(PropertyRef) ReflectionHelper.property(new PropertyRefImpl(ReflectionHelper.classOf(AppVersionInfo.class), "versionName", "getVersionName()Ljava/lang/String;")), (PropertyRef) ReflectionHelper.property(new PropertyRefImpl(ReflectionHelper.classOf(AppVersionInfo.class), "versionCode", "getVersionCode()I")), (PropertyRef) ReflectionHelper.property(new PropertyRefImpl(ReflectionHelper.classOf(AppVersionInfo.class), "partNumber", "getPartNumber()I"))};
    private final LazyProperty partNumber = LazyFactory.lazy((NoArgFunction) PartNumberProvider.INSTANCE);

    private final LazyProperty versionCode = LazyFactory.lazy((NoArgFunction) VersionCodeProvider.INSTANCE);
    private final LazyProperty versionName = LazyFactory.lazy((NoArgFunction) VersionNameProvider.INSTANCE);

    @Override
    public String getVersionName2() {
        return (String) this.versionName.getValue();
    }

    @Override
    public int getPartNumber2() {
        // The provider returns a boxed Object, so it is cast to Number before intValue.
        return ((Number) this.partNumber.getValue()).intValue();
    }
}
