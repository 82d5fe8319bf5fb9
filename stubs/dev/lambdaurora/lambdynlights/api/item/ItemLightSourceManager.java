// Stand-in for LambDynLights API: handed to luminances only.
package dev.lambdaurora.lambdynlights.api.item;

public interface ItemLightSourceManager {
}
