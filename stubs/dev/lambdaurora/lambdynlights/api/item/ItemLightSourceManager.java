// Stand-in for LambDynLights API (dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager): the item light sources.
// The mod only receives it, so it has no members; the host passes its own instance.
package dev.lambdaurora.lambdynlights.api.item;

public interface ItemLightSourceManager {
}
