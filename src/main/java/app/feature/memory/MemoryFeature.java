package app.feature.memory;

/**
 * Desc:限制Fragment的确切类型
 *
 */
public interface MemoryFeature {
}
