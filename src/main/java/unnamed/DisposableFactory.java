package unnamed;

final class DisposableFactory extends cki implements cju {
    public static final DisposableFactory instance = new DisposableFactory();

    DisposableFactory() {
        super(0);
    }

    @Override
    public final cap invoke() {
        return new cap();
    }
}
