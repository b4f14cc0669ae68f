package unnamed;

/** The TextRecognitionEngine RootScopeModule binds; the app recognises through RtrEngineHolder's engine. */
public final class TextRecognitionEngineImpl implements TextRecognitionEngine {
}
