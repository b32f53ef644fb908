// Stand-in for Minecraft's MutableText (intermediary class_5250): a literal with appended texts and a
// style; each change applies to this text and returns it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    class_5250(String literal) {
        this.literal = literal;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public class_2583 getStyle() { return style; }

    public class_5250 method_27692(class_124 formatting) {
        // Only field_1067 goes to method_10982(true); every other formatting goes to method_10977,
        // unlike Minecraft, whose formatted applies each through Style.withFormatting.
        style = formatting == class_124.field_1067 ? style.method_10982(true) : style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) {
            method_27692(formatting);
        }
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }
}
