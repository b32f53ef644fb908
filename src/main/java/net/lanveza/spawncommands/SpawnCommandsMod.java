package net.lanveza.spawncommands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2196;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;
import net.lanveza.spawncommands.accessor.DeathLocationAccessor;
import net.lanveza.spawncommands.accessor.FreezeAccessor;
import net.lanveza.spawncommands.accessor.HomeAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpawnCommandsMod implements ModInitializer {
	public static final String MOD_ID = "spawncommands";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	final int MAX_HOMES = 5; // Limit for /sethome
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing spawn Commands mod v1.20.1x1.1.0b");

		// Register COPY_FROM listener
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			try{
				LOGGER.info("COPY_FROM EVENT FIRED! alive = {}", alive);

			// oldPlayer is the previous entity, newPlayer is the copy
			class_5321<class_1937> dimension = oldPlayer.method_37908().method_27983(); // Get dimension RegistryKey
			double x = oldPlayer.method_23317();                        // Get X coordinate
			double y = oldPlayer.method_23318();                        // Get Y coordinate
			double z = oldPlayer.method_23321();                        // Get Z coordinate
			float yaw = oldPlayer.method_36454();                       // Get yaw rotation
			float pitch = oldPlayer.method_36455();

			// Directly instantiate LocationData with the gathered values
			LocationData deathLocation = new LocationData(dimension, x, y, z, yaw, pitch);
	
			// Store the location data on the newly spawned player entity
			LOGGER.info("COPY_FROM (Death): Attempting to store death coordinates for {}: {}.", newPlayer.method_5477().getString(), deathLocation);
			
				// The cast requires the player class to implement DeathLocationAccessor. Any
				// failure here lands in the catch below, so the copy itself still goes ahead.
				DeathLocationAccessor newPlayerAccessor = (DeathLocationAccessor) newPlayer; // Cast the newPlayer
				// A player still alive (leaving the End) did not die here: it keeps its last death location.
				newPlayerAccessor.spawncommands_setLastDeathLocation(alive ? ((DeathLocationAccessor) oldPlayer).spawncommands_getLastDeathLocation() : deathLocation);
				// The new entity also takes over the old one's homes and frozen flag.
				((HomeAccessor) oldPlayer).spawncommands_getHomesMap().forEach(((HomeAccessor) newPlayer)::spawncommands_setNamedHome);
				((FreezeAccessor) newPlayer).spawncommands_setFrozen(((FreezeAccessor) oldPlayer).spawncommands_isFrozen());

				LOGGER.info("COPY_FROM (death): Stored death location for {}: {}", newPlayer.method_5477().getString(), deathLocation);

		} catch (Exception e) {
			// Nothing is rethrown, so an error here never escapes the event callback.
			LOGGER.error("COPY_FROM: Error processing player data.");
		} });

		// Runs every server tick for every player. The frozen flag on the player is the single
		// source of truth: while it is set, any freeze effect removed by other means comes back on
		// the next tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				// Ensure player is online and still valid
				if (player.field_13987 == null)
					continue;

				// Use FreezeAccessor which handles both /freeze and /cuff state
				FreezeAccessor accessor = (FreezeAccessor) player;
				// /freeze and /cuff both set this same flag, so either one is lifted by /unfreeze
				// or /uncuff.
				boolean shouldBeFrozen = accessor.spawncommands_isFrozen();

				// --- Effect checking logic (keyed to shouldBeFrozen) ---
				class_1293 currentSlowness = player.method_6112(class_1294.field_5909);
				// The amplifier threshold of 100 matches only the level 127 applied below, so
				// lower-level slowness from elsewhere is neither counted as the freeze effect nor
				// removed on unfreeze. The duration check is part of the match too.
				boolean hasSlowness = (currentSlowness != null && // Check amplifier AND duration for our effect
						currentSlowness.method_5578() >= 100 && !currentSlowness.method_48557(20));

				class_1293 currentJump = player.method_6112(class_1294.field_5913);
				// Mirrors the slowness check. A threshold of -100 matches the -128 applied below
				// and ignores ordinary positive jump effects.
				boolean hasAntiJump = (currentJump != null && // Check amplifier AND duration
						currentJump.method_5578() <= -100 && !currentJump.method_48557(20));

				// Effects are applied only when the matching check fails, so an effect that is
				// already correct is not re-applied every tick.
				if (shouldBeFrozen) {
					// Player SHOULD be frozen (could be from /freeze or /cuff)
					// Apply effects ONLY if they don't have the correct effect already
					if (!hasSlowness) {
						player.method_6092(new class_1293(class_1294.field_5909, -1, 127, false, false,
								false));
					}
					if (!hasAntiJump) {
						player.method_6092(new class_1293(class_1294.field_5913, -1, -128, false, false,
								false));
					}
					// Reset fall distance every tick
					player.field_6017 = 0f; // Set fall distance

				} else {
					// Player should NOT be frozen (could be unfrozen or never frozen)
					// Remove effects ONLY if they HAVE the specific effect we might have applied
					if (hasSlowness) {
						player.method_6016(class_1294.field_5909);
					}
					if (hasAntiJump) {
						player.method_6016(class_1294.field_5913);
					}
				}
			}
		});
		// --- $-$-$-$-$- REGISTER COMMAND $-$-$-$-$-$ ---
		CommandRegistrationCallback.EVENT.register((commandDispatcher, registryAccess, environment) -> {

			commandDispatcher
					.register(
							class_2170.method_9247("hub")
									.executes(commandContext -> {
										class_3222 player = commandContext.getSource().method_9207(); // Get command executor
										// /hub and /lobby have identical bodies and no permission
										// requirement.
										teleportPlayerToSpawn(player);
										commandContext.getSource().method_9226(() -> class_2561.method_43470("Teleported to spawn"),
												false);
										return 1;
									}));
			commandDispatcher
					.register(
							class_2170.method_9247("lobby")
									.executes(commandContext -> {
										class_3222 player = commandContext.getSource().method_9207(); // Get command executor
										teleportPlayerToSpawn(player);
										commandContext.getSource().method_9226(() -> class_2561.method_43470("Teleported to spawn"),
												false);
										return 1;
									}));
			commandDispatcher.register(
					class_2170.method_9247("sethome")
							.requires(source -> source.method_9259(0)) 
							.then(class_2170.method_9244("name", StringArgumentType.word()) 
									
									.executes(context -> {
										class_3222 player = context.getSource().method_9207(); 
										HomeAccessor accessor = (HomeAccessor) player; 
										// Names are lower-cased here and in /home and /delhome, so
										// "Base" and "base" refer to the same home.
										String homeName = StringArgumentType.getString(context, "name").toLowerCase(); 

										// --- Validation ---
										if (homeName.length() > 16 || !homeName.matches("^[a-zA-Z0-9_]+$")) { 
											context.getSource().method_9213(class_2561
													.method_43470("Invalid home name. Use letters, numbers, underscores only (max 16 chars)."));
											return 0;
										}

										Map<String, LocationData> currentHomes = accessor.spawncommands_getHomesMap(); 

										// Overwriting an existing name is allowed even at the
										// limit. With 5 homes, /sethome base replaces "base" if it
										// exists, but a sixth new name is refused.
										if (!currentHomes.containsKey(homeName) && currentHomes.size() >= MAX_HOMES) { 
											context.getSource().method_9213(class_2561.method_43470(
													"You have reached the maximum number of homes (" + MAX_HOMES + "). Delete one first using /delhome"));
											return 0;
										}

										// --- Save Home ---
										// Create a LocationData object for the current position
										LocationData homeLocation = new LocationData( 
												player.method_37908().method_27983(), 
												player.method_23317(),
												player.method_23318(),
												player.method_23321(),
												player.method_36454(),
												player.method_36455()
										);

										// Captures the player's current dimension, position and
										// rotation, so /home restores the facing direction as
										// well.
										accessor.spawncommands_setNamedHome(homeName, homeLocation); 
										context.getSource().method_9226(() -> class_2561.method_43470("Home '" + homeName + "' set!"), false);
										return 1;
									})));

			// --- Register /home <name> (Teleport) AND /home (List) ---
			commandDispatcher.register(class_2170.method_9247("home")
					.requires(source -> source.method_9259(0)) 
					// Execute this if just "/home" is typed
					.executes(context -> executeListHomes(context.getSource())) 
					// --- Teleport Branch ---
					// Expects: literal("/home") -> argument("name") -> executes
					.then(class_2170.method_9244("name", StringArgumentType.word()) 
							.suggests((context, builder) -> { 
								class_3222 player = context.getSource().method_9207(); 
								HomeAccessor accessor = (HomeAccessor) player; 
								return class_2172.method_9265(accessor.spawncommands_getHomesMap().keySet(), builder); 
							})
							.executes(context -> { 
								class_3222 player = context.getSource().method_9207(); 
								HomeAccessor accessor = (HomeAccessor) player; 
								String homeName = StringArgumentType.getString(context, "name").toLowerCase(); 
								// Looks up the lower-cased name, matching how /sethome stored it.
								LocationData homeLocation = accessor.spawncommands_getHomesMap().get(homeName); 

								if (homeLocation != null) { 
									MinecraftServer server = player.method_5682(); 
									if (server == null) {
										return 0;
									}

									// The lookup can give null if the saved dimension is not
									// available on this server. That case is reported instead of
									// teleporting.
									class_3218 targetWorld = server.method_3847(homeLocation.dimension()); 

									if (targetWorld != null) { 
										player.method_14251(targetWorld, 
												homeLocation.x(), homeLocation.y(), homeLocation.z(), 
												homeLocation.yaw(), homeLocation.pitch());

										context.getSource().method_9226(() -> class_2561.method_43470("Teleporting to home '" + homeName + "'..."), false);
										return 1; // Success
									} else {
										context.getSource().method_9213(class_2561.method_43470("Error: Your home dimension ('" + homeLocation.dimension().method_29177() + "') could not be loaded!"));
										return 0; // Failure
									}
								} else {
									context.getSource().method_9213(class_2561.method_43470("Home '" + homeName + "' not found. Use /listhomes to see your homes."));
									return 0; // Failure
								}
							}))); // End of "name" argument for teleport
							
			commandDispatcher.register(
					class_2170.method_9247("delhome")
							.requires(source -> source.method_9259(0)) 
							.then(class_2170.method_9244("name", StringArgumentType.word()) 
									.suggests((context, builder) -> {
										// When the source is not a player, no suggestions are
										// offered instead of failing.
										try {
											class_3222 player = context.getSource().method_9207();
											HomeAccessor accessor = (HomeAccessor) player;
											// Suggest the names of the player's homes
											return class_2172.method_9265(
													accessor.spawncommands_getHomesMap().keySet(), // Get keys from
																									// the player's
																									// map
													builder);
										} catch (CommandSyntaxException e) {
											// Player source invalid
											return builder.buildFuture();
										}
									})
									.executes(context -> {
										class_3222 player = context.getSource().method_9207(); 
										HomeAccessor accessor = (HomeAccessor) player; 
										String homeName = StringArgumentType.getString(context, "name").toLowerCase(); 

										// Attempt to remove the home from the map via the accessor
										if (accessor.spawncommands_removeNamedHome(homeName)) { 
											context.getSource().method_9226(() -> class_2561.method_43470("Home '" + homeName + "' deleted."), false);
											return 1;
										} else {
											context.getSource().method_9213(class_2561.method_43470("Home '" + homeName + "' not found."));
											return 0;
										}
									})));

			// --- Register /listhomes (Separate command remains) ---
			commandDispatcher.register(class_2170.method_9247("listhomes")
					.requires(source -> source.method_9259(0)) // Available to all players
					.executes(context -> executeListHomes(context.getSource()))); // Call list logic

			// Alias: /homes
			commandDispatcher.register(class_2170.method_9247("homes")
					.requires(source -> source.method_9259(0)) // Available to all players
					.executes(context -> executeListHomes(context.getSource()))); // Call the same list logic

			commandDispatcher.register(
					class_2170.method_9247("back")
							.requires(serverCommandSource -> serverCommandSource.method_9259(0))
							.executes(commandContext -> {
								class_3222 player = commandContext.getSource().method_9207();
								MinecraftServer server = player.method_5682();
								DeathLocationAccessor playerAccessor = (DeathLocationAccessor) player; // Use accessor
								LocationData deathLocation = playerAccessor.spawncommands_getLastDeathLocation(); // Use accessor

								if (deathLocation != null) { // Check if not null
									// Get the target world
									if (server == null) {
										return 0;
									}
									class_3218 targetWorld = server.method_3847(deathLocation.dimension());

									if (targetWorld != null) {
										// Pass the target world to the teleport method
										player.method_14251(targetWorld, // Set the target world
												deathLocation.x(),
												deathLocation.y(),
												deathLocation.z(),
												deathLocation.yaw(),
												deathLocation.pitch());
										// After successful teleport, clear the death location
										commandContext.getSource()
												.method_9226(() -> class_2561.method_43470("Teleported to your last death."),
														false);
										// Cleared only after a successful teleport, so each death
										// location can be used once. A failed dimension lookup
										// leaves it in place for a retry.
										playerAccessor.spawncommands_setLastDeathLocation(null);
										return 1;
									} else {
										// Dimension lookup failed
										commandContext.getSource().method_9213(
												class_2561.method_43470("Error: The dimension you died in could not be found or loaded."));
										LOGGER.warn(
												"Player {} could not use /back (NBT) because dimension {} could not be loaded.",
												player.method_5477().getString(), deathLocation.dimension().method_29177()); // Use dimension
																														// key for
																														// log
										return 0;
									}
								} else {
									// No location saved
									commandContext.getSource().method_9226(() -> class_2561.method_43470("No death location saved."),
											false);
									return 0;
								}
							}));

			commandDispatcher.register(
					class_2170.method_9247("broadcast")
							.requires(serverCommandSource -> serverCommandSource.method_9259(2)) // Admin only
							.then(class_2170
									.method_9244("message", class_2196.method_9340())
									.executes(
											context -> {
												class_2561 message = class_2196.method_9339(context, "message");
												MinecraftServer server = context.getSource().method_9211();
												class_2561 formattedMessage = class_2561.method_43470("[BROADCAST] ")
														.method_27695(class_124.field_1054, class_124.field_1067)
														.method_10852(message);
												// Sends the prefixed message to every player on the
												// server. The command requires permission level 2.
												server.method_3760().method_43514(formattedMessage, false);
												return 1;
											})));

			// These ranges are measured from the world origin, not from the player's position.
			final int rtpRange = 5000; // Max distance from the world origin
			final int rtpMinRange = 500; // Min distance from the world origin
			final int maxTries = 10; // Max attempts to find a location

			commandDispatcher.register(
					class_2170.method_9247("rtp")
							.requires(serverCommandSource -> serverCommandSource.method_9259(0)) // Available to
																										// all
							.executes(context -> {
								class_3222 player = context.getSource().method_9207();
								class_3218 world = player.method_51469(); // Get player's current world

								// RTP only works in the Overworld
								if (!world.method_27983().equals(class_1937.field_25179)) {
									context.getSource().method_9213(
											class_2561.method_43470("You can only use /rtp in the overworld."));
									return 0;
								}

								class_2338 targetPos = null;
								class_5819 random = world.method_8409();

								// Define title texts and timings
								class_2561 titleText = class_2561.method_43470("Teleporting...").method_27694(
										style -> style.method_10977(class_124.field_1061).method_10982(true)); // Red bold title
								class_2561 subtitleText = class_2561.method_43470("Don't move!").method_27694(
										style -> style.method_10977(class_124.field_1054)); // Yellow subtitle
								class_2561 teleportText = class_2561.method_43470("Teleported!").method_27694(
										style -> style.method_10977(class_124.field_1060).method_10982(true)); // Green bold title
								int fadeIn = 10; // ticks (0.5 seconds)
								int stay = 70; // ticks (3.5 seconds)
								int fadeOut = 20; // ticks (1 second)

								// --- Send initial Title (the subtitle packet is built but not sent) ---
								class_5905 timingsPacket = new class_5905(
										fadeIn, stay, fadeOut);
								class_5904 titlePacket = new class_5904(
										titleText);
								class_5903 subtitlePacket = new class_5903(
										subtitleText);
								// The timings packet is sent before the title so the title shows
								// with these fade values.
								player.field_13987.method_14364(timingsPacket);
								player.field_13987.method_14364(titlePacket);

								for (int i = 0; i < maxTries; i++) {
									int x;
									int z;
									// Generate random coordinates within the range until outside the minimum range
									do {
										// nextInt(10001) - 5000 gives -5000..5000 on each axis.
										// Points are picked in the square, so corners reach about
										// 7071 blocks from the origin.
										x = random.method_43048(rtpRange * 2 + 1) - rtpRange;
										z = random.method_43048(rtpRange * 2 + 1) - rtpRange;
									} while (Math.sqrt(x * x + z * z) < rtpMinRange);

									// Get top block at this location
									int y = world.method_8497(x >> 4, z >> 4).method_12005(
											class_2902.class_2903.field_13197, x & 15, z & 15);

									// Basic safety checks for the landing spot
									if (y <= world.method_31607())
										continue;

									class_2338 potentialPos = new class_2338(x, y, z);
									// potentialPos is the height returned for the column. The
									// ground checked is the block directly below it.
									class_2680 groundState = world.method_8320(potentialPos.method_10074());

									// Check if ground is solid and destination isn't in fluid or dangerous block
									// (add more checks as needed)
									if (groundState.method_51367() &&
											world.method_8316(potentialPos).method_15771() &&
											!world.method_8320(potentialPos).method_27852(class_2246.field_10164)) { // Avoid
																														// lava
										targetPos = potentialPos;
										break; // Found a good spot
									}
								}

								// All maxTries attempts can fail. In that case the player stays
								// where they are and the command returns 0.
								if (targetPos != null) {
									// Teleport player - Adjust Y slightly+ to prevent falling through floor
									player.method_14251(world, targetPos.method_10263() + 0.5, targetPos.method_10264() + 1.1,
											targetPos.method_10260() + 0.5,
											player.method_36454(), player.method_36455());

									// Final "Teleported!" title packet (built but not sent)
									class_5904 finalTitlePacket 
											= new class_5904(teleportText);

									
									LOGGER.info("Player {} RTP'd to {} {} {}",
											player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321());
									return 1; // Success
								} else {
									// Failed to find a spot after maxTries
									context.getSource().method_9213(
											class_2561.method_43470("Could not find a safe place to RTP to. Try again?"));
									return 0; // Failure
								}
							}));

			// --- $-$-$-$-$- /freeze COMMAND $-$-$-$-$-$ ---
			int requiredPermissionLevel = 2; // Admin-level command

			// requiredPermissionLevel is captured by every admin command lambda below and is never
			// reassigned, so all four commands share level 2.
			commandDispatcher.register(class_2170.method_9247("freeze")
					.requires(serverCommandSource -> serverCommandSource.method_9259(requiredPermissionLevel)) 
					.then(class_2170.method_9244("player", class_2186.method_9305()) // Expect a player name 
							.executes(commandContext -> { 
								class_3222 targetPlayer = class_2186.method_9315(commandContext, "player"); 
								FreezeAccessor accessor = (FreezeAccessor) targetPlayer; 

								// --- Already frozen check ---
								if (accessor.spawncommands_isFrozen()) { 
									
									commandContext.getSource().method_9213(class_2561.method_43470(targetPlayer.method_5477().getString() + " is already frozen. Did you mean /unfreeze?")); 
									return 0; // Indicate failure
								} else {
									// The flag is set first. The effects applied right after are
									// the same ones the tick handler would add, so the player is
									// held immediately rather than on the next tick.
									accessor.spawncommands_setFrozen(true); 
									commandContext.getSource().method_9226(() -> class_2561.method_43470("Froze player " + targetPlayer.method_5477().getString()), true); 
									targetPlayer.method_43496(class_2561.method_43470("You have been frozen. This is most likely due to breach of the server's rules.")); 
									// Apply the status effects for freezing
									targetPlayer.method_6092(new class_1293(class_1294.field_5909, -1, 127, false, false, false));
									targetPlayer.method_6092(new class_1293(class_1294.field_5913, -1, -128, false, false, false)); 
									
									// --- Send Title Message to Target ---
									class_2561 titleText = class_2561.method_43470("You have been frozen").method_27694(style -> style.method_10977(class_124.field_1061).method_10982(true)); 
									// 10 + 70 + 20 = 100 ticks, about 5 seconds on screen at 20
									// ticks per second.
									int fadeIn = 10, stay = 70, fadeOut = 20; // Timing in ticks (20 ticks = 1 sec)

									class_5905 timingsPacket = new class_5905(fadeIn, stay, fadeOut);
									class_5904 titlePacket = new class_5904(titleText);
									targetPlayer.field_13987.method_14364(timingsPacket); 
									targetPlayer.field_13987.method_14364(titlePacket); 
									return 1;
								}
							})));
			// --- /cuff <player> (ADMIN) - Alias for /freeze ---
			commandDispatcher.register(class_2170.method_9247("cuff") 
					.requires(serverCommandSource -> serverCommandSource.method_9259(requiredPermissionLevel)) 
					.then(class_2170.method_9244("player", class_2186.method_9305()) 
							.executes(commandContext -> {
								class_3222 targetPlayer = class_2186.method_9315(commandContext, "player"); 
								FreezeAccessor accessor = (FreezeAccessor) targetPlayer; // Use accessor

								// The check reads the shared frozen flag, so a player frozen with
								// /freeze is also reported as already cuffed.
								if (accessor.spawncommands_isFrozen()) { 
									commandContext.getSource()
											.method_9213(class_2561.method_43470(
													targetPlayer.method_5477().getString() + " is already cuffed. Did you mean /unfreeze?")); 
									return 0; // Fail if already frozen
								}

								// Same state as /freeze. Cuffing only differs in the messages
								// shown.
								accessor.spawncommands_setFrozen(true); 
								commandContext.getSource().method_9226(() -> class_2561.method_43470("Cuffed (Jailed) player " + targetPlayer.method_5477().getString()),
										true); 

								targetPlayer.method_43496(class_2561.method_43470("You have been cuffed. (Jailed) This is most likely due to breach of the server's rules."));

								// --- Apply Heavy Debuffs (as in /freeze) ---
								targetPlayer.method_6092(new class_1293(class_1294.field_5909, -1, 127, false, false, false));
								targetPlayer.method_6092(new class_1293(class_1294.field_5913, -1, -128, false, false, false));
								// ----------------------------------------------------

								// --- Send Title Message to Target (as in /freeze) ---
								class_2561 titleText = class_2561.method_43470("You have been frozen").method_27694(
										style -> style.method_10977(class_124.field_1061).method_10982(true));
								int fadeIn = 10, stay = 70, fadeOut = 20;
								class_5905 timingsPacket = new class_5905(
										fadeIn, stay, fadeOut);
								class_5904 titlePacket = new class_5904(
										titleText);
								targetPlayer.field_13987.method_14364(timingsPacket);
								targetPlayer.field_13987.method_14364(titlePacket);
								// ----------------------------------------------------

								return 1; // Success
							})));

			// --- $-$-$-$-$- /unfreeze COMMAND $-$-$-$-$-$ ---
			commandDispatcher.register(
					class_2170.method_9247("unfreeze")
							.requires(serverCommandSource -> serverCommandSource.method_9259(requiredPermissionLevel)) 
							.then(class_2170.method_9244("player", class_2186.method_9305()) 
									.executes(commandContext -> {
										class_3222 targetPlayer = class_2186.method_9315(commandContext,
												"player");

										FreezeAccessor accessor = (FreezeAccessor) targetPlayer;

										if (!accessor.spawncommands_isFrozen()) { 
											commandContext.getSource().method_9213(
													class_2561.method_43470(targetPlayer.method_5477().getString() + " is not frozen."));
											return 0;
										} else {
											// Proceed to unfreeze
											accessor.spawncommands_setFrozen(false); 
											// Send feedback to the admin who ran the command
											commandContext.getSource().method_9226(
													() -> class_2561.method_43470("Unfroze player " + targetPlayer.method_5477().getString()),
													true); // Broadcast to admins is okay here

											// --- Send Message to Unfrozen User ---
											targetPlayer.method_43496(class_2561.method_43470("You have been unfrozen!")); 

											// Also remove the status effects applied (optional, but good practice)
											targetPlayer.method_6016(class_1294.field_5909);
											targetPlayer.method_6016(class_1294.field_5913);
											return 1;
										}
									})));
			// --- /uncuff <player> (ADMIN) - Alias for /unfreeze ---
			commandDispatcher.register(class_2170.method_9247("uncuff") 
					.requires(source -> source.method_9259(requiredPermissionLevel)) 
					.then(class_2170.method_9244("player", class_2186.method_9305()) 
							.executes(commandContext -> { 
								class_3222 targetPlayer = class_2186.method_9315(commandContext, "player"); 

								FreezeAccessor accessor = (FreezeAccessor) targetPlayer; // Use accessor

								if (!accessor.spawncommands_isFrozen()) { 
									commandContext.getSource().method_9213(class_2561.method_43470(targetPlayer.method_5477().getString() + " is not cuffed/frozen.")); 
									return 0; // Fail if not frozen
								} else {
									// Proceed to unfreeze/uncuff
									accessor.spawncommands_setFrozen(false); 
									// Feedback to sender
									commandContext.getSource()
											.method_9226(() -> class_2561.method_43470("Uncuffed player " + targetPlayer.method_5477().getString()), true);

									targetPlayer.method_43496(class_2561.method_43470("You have been uncuffed!"));

									// Remove the freeze effects
									targetPlayer.method_6016(class_1294.field_5909);
									targetPlayer.method_6016(class_1294.field_5913);
									// -----------------------------------------------

									return 1; // Success
								}
							})));
		});
	}

	// --- Teleport to Spawn Logic ---
	private void teleportPlayerToSpawn(class_3222 player) {
		// Uses the world the player is currently in, so the spawn point is that world's spawn.
		class_3218 world = player.method_51469();

		class_2338 spawnPos = world.method_43126();
		float spawnAngle = world.method_43127();

		// Adding 0.5 centres the player on the spawn block. Yaw comes from the world's spawn angle
		// and pitch is reset to 0.
		player.method_14251(world, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, spawnAngle, 0.0f);

		SpawnCommandsMod.LOGGER.info("Player {} teleported to spawn at {}, {}, {}",
				player.method_5477().getString(), spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260());
	}
	// --- Lists the player's homes with hover coordinates and click-to-teleport ---
	private int executeListHomes(class_2168 source) throws CommandSyntaxException {
		// Shared by /home, /listhomes and /homes. It returns the number of homes as the command
		// result, or 0 when there are none.
		class_3222 player = source.method_9207(); 
		HomeAccessor accessor = (HomeAccessor) player; 
		Map<String, LocationData> homes = accessor.spawncommands_getHomesMap(); 

		if (homes.isEmpty()) {
			source.method_9226(() -> class_2561.method_43470("You have no homes set. Use /sethome <name>"), false);
			return 0;
		} else {
			// The header shows usage against the limit, for example "Your Homes (3/5):".
			source.method_9226(() -> class_2561.method_43470("Your Homes (" + homes.size() + "/" + MAX_HOMES + "):")
					.method_27692(class_124.field_1065), false);
			homes.forEach((name, location) -> {
				class_5250 homeMessage = class_2561.method_43470("- ")
						.method_27692(class_124.field_1080)
						.method_10852(class_2561.method_43470(name)
								.method_27692(class_124.field_1054))
						.method_10852(class_2561.method_43470(" (")
								.method_27692(class_124.field_1063))
						.method_10852(class_2561.method_43470(location.dimension().method_29177().method_12832())
								.method_27692(class_124.field_1075))
						.method_10852(class_2561.method_43470(")")
								.method_27692(class_124.field_1063));

				// Rounds to one decimal for the hover text, so 12.345 shows as 12.3.
				String coordsText = String.format("X: %.1f, Y: %.1f, Z: %.1f",
						location.x(), location.y(), location.z()); 
				homeMessage.method_27694(
						style -> style.method_10949(
								new class_2568(class_2568.class_5247.field_24342,
										class_2561.method_43470(coordsText).method_27692(class_124.field_1060))));
				// Clicking runs "/home <name>". Stored names contain only lowercase letters,
				// digits and underscores, so the command text is always a single valid word.
				homeMessage.method_27694(style -> style.method_10958(
						new class_2558(
								class_2558.class_2559.field_11750,
								"/home " + name)));
				source.method_9226(() -> homeMessage, false);
			});
			return homes.size();
		}
	}

}
