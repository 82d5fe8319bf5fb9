// Stand-in for FML (net.neoforged.fml.event.lifecycle.FMLClientSetupEvent): setup on the client.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
