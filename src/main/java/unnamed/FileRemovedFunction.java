package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FileRemovedFunction extends FunctionReference implements Function1 {
    FileRemovedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onFileRemoved";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onFileRemoved(Ljava/io/File;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(File p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onFileRemoved(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.invoke((File)value);
    }
 }
