package shared.app.core.mvp;

/**
 * Model of the upgrade flow.
 */
public interface AppUpgradeModel {
}
