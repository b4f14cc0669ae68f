/*
 * Holds an immutable pair of an engine ordinal and a preview flag, with equality, hashing and text
 * form based on those two values.
 */
package unnamed;

/**
 * Data passed to the single note screen after a preview OCR note is saved.
 * The engine is the ordinal of {@link TranslationEngine}.
 */
public final class PreviewOcrSaveData {
    private final int engine;
    private final boolean previewOcr;

    public PreviewOcrSaveData(int engine, boolean previewOcr) {
        this.engine = engine;
        this.previewOcr = previewOcr;
    }

    public final int getEngine() {
        return this.engine;
    }

    public final boolean isPreviewOcr() {
        return this.previewOcr;
    }

    /**
     * Equal for the same reference, or for another PreviewOcrSaveData whose engine and flag both
     * match. Any other type, null included, is unequal.
     */
    @Override
	public boolean equals(Object other) {
		PreviewOcrSaveData saveData;
		if(this != other) {
			if(other instanceof PreviewOcrSaveData) {
				saveData = (PreviewOcrSaveData)other;
				if((this.engine == saveData.engine ? true : false) != true) {
					return false;
				}

				if((this.previewOcr == saveData.previewOcr ? true : false) != true) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Computed as engine * 31 plus 1 for a set flag or 0 otherwise, e.g. engine 2 with the flag
	 * set gives 63. Equal objects therefore hash equally.
	 */
	@Override
	public int hashCode() {
		int engineHash = this.engine;
		int result = engineHash * 31;
		int previewOcrHash = this.previewOcr ? 1 : 0;
		if(previewOcrHash != 0) {
			previewOcrHash = 1;
		}

		return result + previewOcrHash;
	}

	@Override
	public String toString() {
		return "PreviewOcrSaveData(engine=" + this.engine + ", isPreviewOcr=" + this.previewOcr + ")";
	}
}
