/*
 * Adapts a Function1 to Function: apply passes its argument to mapper.invoke and returns that result unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class FunctionAdapter3 implements Function {

  private final Function1 mapper;

  FunctionAdapter3(Function1 mapper) {
    this.mapper = mapper;
  }

  @Override
  public final Object apply(Object p1) {
    return mapper.invoke(p1);
  }
}
