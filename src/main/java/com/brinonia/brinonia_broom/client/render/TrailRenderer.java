/*
 * Draws each broom's trail as a camera-facing ribbon after particles render, using the custom
 * trail shader, a strip texture and additive blending. The trails come from TrailManager, keyed by
 * entity id. Once every 20 game ticks, entries whose id no longer resolves to a BroomEntity are
 * removed. Each trail of at least two points becomes one triangle strip: every point gives a left
 * and a right vertex, offset sideways along a vector perpendicular to both the camera's look
 * direction and the trail's direction. Width and alpha fall with index, so the strip tapers and
 * fades toward its final point. Blend and depth-mask state are set before drawing and restored
 * afterward.
 */
package com.brinonia.brinonia_broom.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.brinonia.brinonia_broom.ModShaders;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.util.TrailManager;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "brinonia_broom", value = Dist.CLIENT)
public class TrailRenderer {

    private static final ResourceLocation TRAIL_TEXTURE = ResourceLocation.fromNamespaceAndPath("brinonia_broom","textures/particle/magic_trail_strip.png");

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Runs once per frame, at the stage after particles are drawn.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.player.isSpectator() || mc.level == null) return;

        Camera camera = event.getCamera();
        Vec3 camPos = camera.getPosition();

        ShaderInstance shader = ModShaders.magicTrailShader;
        // Skips the frame when no trail shader is available. This return comes before any render
        // state changes, so nothing needs restoring.
        if (shader == null) return;

        RenderSystem.setShader(() -> shader);

        RenderSystem.setShaderTexture(0, TRAIL_TEXTURE);

        RenderSystem.enableBlend();
        // Additive blending (source alpha, one), so overlapping trail segments brighten rather
        // than cover each other.
        RenderSystem.blendFunc(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE
        );
        // Depth writes are off so the translucent ribbon does not hide things drawn behind it
        // later. They are turned back on at the end.
        RenderSystem.depthMask(false);

        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(true);
        Map<Integer, TrailManager.Trail> trails = TrailManager.getTrails();

        // Once a second, drop trails whose broom no longer exists
        if (mc.level.getGameTime() % 20 == 0) {
            // Ids are gathered first and removed after the loop, because removing during iteration
            // over entrySet would break the iteration.
            ArrayList<Integer> toRemove = new ArrayList<>();
            for (var entry : trails.entrySet()) {
                if (!(mc.level.getEntity(entry.getKey()) instanceof BroomEntity)) {
                    toRemove.add(entry.getKey());
                }
            }
            for (int id : toRemove) trails.remove(id);
        }

        for (TrailManager.Trail trail : trails.values()) {
            // At least two points are needed to find a direction.
            if (trail.size() < 2) continue;

            Tesselator tesselator = Tesselator.getInstance();

            // In strip mode, each new left/right pair of vertices forms a quad with the previous
            // pair.
            BufferBuilder builder = tesselator.begin(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.POSITION_TEX_COLOR);

            float width = 0.5f;

            for (int i = 0; i < trail.size(); i++) {
                Vec3 point;
                // The final vertex is placed between the last two stored points by partialTick, so
                // that end moves smoothly between ticks.
                if (i == trail.size() - 1) {
                    point = trail.at(trail.size() - 2).lerp(trail.at(trail.size() - 1), partialTick);
                } else {
                    point = trail.at(i);
                }
                // Vertices are made relative to the camera so the float vertex coordinates stay
                // small and precise.
                double dx = point.x - camPos.x;
                double dy = point.y - camPos.y;
                double dz = point.z - camPos.z;

                Vec3 forward;
                // Uses the direction to the next point. The final point has no next point, so it
                // uses the direction from the previous one.
                if (i < trail.size() - 1) {
                    forward = trail.at(i + 1).subtract(point).normalize();
                } else {
                    forward = point.subtract(trail.at(i - 1)).normalize();
                }

                Vector3f camLook3f = camera.getLookVector();
                Vec3 camLook = new Vec3(camLook3f.x, camLook3f.y, camLook3f.z);
                // Perpendicular to both the view ray and the trail, so the ribbon's flat side
                // faces the camera.
                Vec3 cross = camLook.cross(forward);

                // Falls back when the vectors are nearly parallel or forward is zero, for example
                // when two points coincide. It first uses the world up axis and, if that also
                // fails, the X axis.
                if (cross.lengthSqr() < 0.000001) {
                    cross = forward.cross(new Vec3(0, 1, 0));
                    if (cross.lengthSqr() < 0.000001) {
                        cross = new Vec3(1, 0, 0);
                    }
                }
                Vec3 right = cross.normalize();

                // Example with 5 points: at i = 2, progress is 0.5, the width is 0.5 × 0.65 =
                // 0.325 and alpha is 0.5. The last point has a width of 0.15 and alpha 0.
                float progress = (float) i / (trail.size() - 1);
                float currentWidth = width * (1.0f - progress * 0.7f);

                float alphaValue = 1.0f - progress;

                Vector3f leftPos = new Vector3f(
                        (float) (dx - right.x * currentWidth),
                        (float) (dy - right.y * currentWidth),
                        (float) (dz - right.z * currentWidth)
                );
                Vector3f rightPos = new Vector3f(
                        (float) (dx + right.x * currentWidth),
                        (float) (dy + right.y * currentWidth),
                        (float) (dz + right.z * currentWidth)
                );

                // U runs along the strip from 0 to 1, and V is 0 on the left edge and 1 on the
                // right.
                float u = progress;

                builder.addVertex(leftPos)
                        .setUv(u, 0.0f)
                        .setColor(1.0f, 0.84f, 0.0f, alphaValue);

                builder.addVertex(rightPos)
                        .setUv(u, 1.0f)
                        .setColor(1.0f, 0.84f, 0.0f, alphaValue);
            }

            // Each trail is built and drawn as its own draw call.
            BufferUploader.drawWithShader(builder.buildOrThrow());
        }

        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

}
