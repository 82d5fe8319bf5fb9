/*
 * Generates item model files for the mod's items through the data generator. The bell and the
 * pendant get generated flat models, while the broom's model only names the game's builtin/entity
 * model as its parent, so its look comes from code rather than a texture.
 */
package com.brinonia.brinonia_broom.datagen;

import com.brinonia.brinonia_broom.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Flat models of textures/item/<name>.png.
        basicItem(ModItems.BELL_ITEM.get());
        basicItem(ModItems.MARISA_PENDANT_ITEM.get());
        // BroomItemRenderer draws the broom.
        withExistingParent("broom", mcLoc("builtin/entity"));
    }
}
