/*
 * Adapts a cjv to cbe: apply passes its argument to mapper.ak and returns that result unchanged.
 */
package unnamed;

final class FunctionAdapter3 implements cbe {

  private final cjv mapper;

  FunctionAdapter3(cjv mapper) {
    this.mapper = mapper;
  }

  @Override
  public final Object apply(Object p1) {
    return mapper.ak(p1);
  }
}
