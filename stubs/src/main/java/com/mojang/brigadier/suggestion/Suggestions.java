// Stand-in for Brigadier's Suggestions: the completions offered for what was typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
