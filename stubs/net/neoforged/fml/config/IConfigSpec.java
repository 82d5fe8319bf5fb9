// Stand-in for FML (NeoForge 21.1) (net.neoforged.fml.config.IConfigSpec): the shape a config file must have.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;

public interface IConfigSpec {
    boolean isCorrect(UnmodifiableCommentedConfig config);

    // Puts every value in range, fills in missing ones, drops unknown ones and sets the comments.
    void correct(CommentedConfig config);

    // The loaded file's values; the spec's values read from it from now on.
    void acceptConfig(CommentedConfig config);
}
