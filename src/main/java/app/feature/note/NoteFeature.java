package app.feature.note;

/**
 * Desc:限制Fragment的确切类型
 *
 */
public interface NoteFeature {
}
