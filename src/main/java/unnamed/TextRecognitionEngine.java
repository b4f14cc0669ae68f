package unnamed;

/** A recognition engine that ROOT_SCOPE serves; RootScopeModule binds it, no caller asks it anything yet. */
public interface TextRecognitionEngine {
}
