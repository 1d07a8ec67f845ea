/*
 * Client start-up: init registers block-entity renderers when the loader's renderer event fires,
 * and puts special item-model codecs into the vanilla id mapper at once.
 */
package bramelix.growingitems.client;

import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraftforge.client.event.EntityRenderersEvent;

public final class MainClient {
	private MainClient() {}

	public static void init() {
		EntityRenderersEvent.RegisterRenderers.BUS.addListener(event -> ModClient.registerBlockRenderers(event::registerBlockEntityRenderer));
		ModClient.registerSpecialModels((id, codec) -> SpecialModelRenderers.ID_MAPPER.put(id, codec));
	}
}
