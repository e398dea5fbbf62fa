// Stand-in for Epic Fight's asset handle.
package yesman.epicfight.api.asset;

public interface AssetAccessor<O> {
    O get();
}
