package shared.app.core.mvp;

/**
 * Model of the general screens.
 */
public interface BaseModel {
}
