// Stand-in for Forge's FMLClientSetupEvent (host not available here): only the members this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus after common setup; queued work runs at once (single thread). */
public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs the work at once; Forge defers it to the main thread after the event.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
