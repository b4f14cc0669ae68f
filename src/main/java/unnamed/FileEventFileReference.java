/*
 * Kotlin property reference to FileEvent's file, used as a mapping function. The reflective owner,
 * name and signature merely describe it. get casts its receiver and returns getFile(), so a
 * receiver that is not a FileEvent throws ClassCastException.
 */
package unnamed;

import unnamed.FileEvent;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class FileEventFileReference extends PropertyReference1 {

    public static final KProperty1 FILE_REFERENCE = (KProperty1) new FileEventFileReference();


    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FileEvent.class);
    }

    @Override
    public String getName() {
        return "file";
    }

    @Override
    public Object get(Object receiver) {
        return ((FileEvent) receiver).getFile();
    }

    @Override
    public String getSignature() {
        return "getFile()Ljava/io/File;";
    }
}
