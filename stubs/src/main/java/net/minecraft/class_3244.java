// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): a connection that
// keeps, in order, the chat texts and packets sent through it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    public final List<Object> received = new ArrayList<>();

    public void method_14364(class_2596 packet) { received.add(packet); }
}
