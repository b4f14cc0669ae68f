/*
 * Adapts a cjv to Function: apply passes its argument to mapper.ak and returns that result unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

final class FunctionAdapter3 implements Function {

  private final cjv mapper;

  FunctionAdapter3(cjv mapper) {
    this.mapper = mapper;
  }

  @Override
  public final Object apply(Object p1) {
    return mapper.ak(p1);
  }
}
