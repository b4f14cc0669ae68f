package unnamed;

/** What a language list row reports its clicks to; each row casts it to the listener it needs. */
public interface ItemCallback {
}
