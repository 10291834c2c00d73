package app.feature.habit;

/**
 * Desc:限制Fragment的确切类型
 *
 */
public interface HabitFeature {
}
