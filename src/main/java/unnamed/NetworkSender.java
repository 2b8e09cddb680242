/*
 * Encodes client requests as Packets and hands them to the connection. Each send method builds a
 * Packet tagged with its own negative command byte and writes its fields in a fixed order and
 * width through getOutput. It then calls send, which passes the packet to the connection's
 * onMessage and closes it. The single instance is created lazily by getInstance and takes its
 * connection from Connector2 at that moment. Write errors are caught in each method, so a packet
 * still goes out with whatever fields were written before the failure.
 */
package unnamed;

import java.io.IOException;

public final class NetworkSender {
    private static NetworkSender instance = null;
    private MessageListener connection = Connector2.getConnection();
    /**
     * Shared slot for the packet being built; every send method overwrites it, so two sends must
     * not interleave.
     */
    private Packet message;

    /**
     * The packet must already be fully written; it is closed right after onMessage, so each send
     * method builds a fresh Packet.
     */
    private void send() {
        connection.onMessage(message);
        message.close();
    }

    /**
     * The first call creates the sender and fixes its connection; later calls return the same
     * object.
     */
    public static NetworkSender getInstance() {
        if (instance == null) {
            instance = new NetworkSender();
        }

        return instance;
    }
    
	public final void sendForgotPassword() {
		this.message = new Packet((byte) -44);
		this.send();
	}

    /**
     * Only notifies the connection through onClosed; no packet is sent.
     */
    public final void disconnect() {
        connection.onClosed();
    }

    /**
     * Writes one byte; the login and register actions call this with the provider value right
     * after connecting, before their main request.
     */
    public final void sendByte(int data) {
        this.message = new Packet((byte) -43);
        try {
            this.message.getOutput().writeByte(data);
        } catch (IOException ignored) {
        }
        this.send();
    }

    /**
     * Three strings in order: user, password, then the third argument, which LoginSubmitAction
     * fills with the client version.
     */
    public final void sendLoginWithVersion(String user, String pass, String data) {
        this.message = new Packet((byte) -1);
        try {
            this.message.getOutput().writeUTF(user);
            this.message.getOutput().writeUTF(pass);
            this.message.getOutput().writeUTF(data);
        } catch (IOException e) {
        }

        this.send();
    }

    public final void sendRegister(String user, String pass) {
        this.message = new Packet((byte) -2);
        try {
            this.message.getOutput().writeUTF(user);
            this.message.getOutput().writeUTF(pass);
        } catch (IOException e) {
        }

        this.send();
    }

    /**
     * Command-only packets like this one carry no payload.
     */
    public final void sendVersionRequest() {
        this.message = new Packet((byte) -4);
        this.send();
    }

    public final void sendPlantFlower(int first, int second) {
        this.message = new Packet((byte) -17);
        try {
            this.message.getOutput().writeShort(first);
            this.message.getOutput().writeShort(second);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendPlacePot(int first, int second) {
        this.message = new Packet((byte) -16);
        try {
            this.message.getOutput().writeShort(first);
            this.message.getOutput().writeShort(second);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendDiaryRequest() {
        this.message = new Packet((byte) -39);
        this.send();
    }

    /**
     * Byte then short: writeByte keeps the low 8 bits of the first argument and writeShort the low
     * 16 bits of the second.
     */
    public final void sendUpgradePot(int index, int id) {
        this.message = new Packet((byte) -24);
        try {
            this.message.getOutput().writeByte(index);
            this.message.getOutput().writeShort(id);
        } catch (IOException ignored) {
        }
        this.send();
    }

    /**
     * Int then short; sendCatchPest uses the same layout, while sendFertilize writes its first
     * value as a short.
     */
    public final void sendWater(int animalId, int slotIndex) {
        this.message = new Packet((byte) -12);
        try {
            this.message.getOutput().writeInt(animalId);
            this.message.getOutput().writeShort(slotIndex);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendCatchPest(int animalId, int slotIndex) {
        this.message = new Packet((byte) -23);
        try {
            this.message.getOutput().writeInt(animalId);
            this.message.getOutput().writeShort(slotIndex);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendFertilize(int animalId, int slotIndex) {
        this.message = new Packet((byte) -15);
        try {
            this.message.getOutput().writeShort(animalId);
            this.message.getOutput().writeShort(slotIndex);
        } catch (IOException ignored) {
        }
        this.send();
    }

    /**
     * Two shorts, the same layout as sendPlantFlower and sendPlacePot; only the command byte tells
     * them apart.
     */
    public final void sendMovePot(int x, int y) {
        this.message = new Packet((byte) -19);
        try {
            this.message.getOutput().writeShort(x);
            this.message.getOutput().writeShort(y);
        } catch (IOException e) {
        }
        this.send();
    }

    /**
     * The parameter is already a byte, so the single written byte holds it unchanged.
     */
    public final void sendCatalogRequest(byte index) {
        this.message = new Packet((byte) -5);
        try {
            this.message.getOutput().writeByte(index);
        } catch (IOException e) {
        }
        this.send();
    }

    public final void sendAcceptDailyQuest() {
        this.message = new Packet((byte) -41);
        this.send();
    }

    public final void sendRechargeRequest() {
        this.message = new Packet((byte) -36);
        this.send();
    }

    public final void sendQuestRequest() {
        this.message = new Packet((byte) -8);
        this.send();
    }

    public final void sendDailyQuestRequest() {
        this.message = new Packet((byte) -40);
        this.send();
    }

    /**
     * One int payload; sendFriendRequest and sendFriendRemoval share this layout.
     */
    public final void sendFarmRequest(int value) {
        this.message = new Packet((byte) -7);
        try {
            this.message.getOutput().writeInt(value);
        } catch (IOException e) {
        }
        this.send();
    }

    public final void sendFriendListRequest() {
        this.message = new Packet((byte) -6);
        this.send();
    }

    /**
     * Six payload bytes: byte, short, short, byte, in argument order.
     */
    public final void sendBuy(int type, int amount, int freq, int state) {
        this.message = new Packet((byte) -14);
        try {
            this.message.getOutput().writeByte(type);
            this.message.getOutput().writeShort(amount);
            this.message.getOutput().writeShort(freq);
            this.message.getOutput().writeByte(state);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendPlaceDecoration(int itemId, int amount) {
        this.message = new Packet((byte) -18);
        try {
            this.message.getOutput().writeShort(itemId);
            this.message.getOutput().writeShort(amount);
        } catch (IOException e) {
        }
        this.send();
    }

    /**
     * Same two-short layout as sendPlaceDecoration under a different command byte.
     */
    public final void sendMoveDecoration(int itemId, int amount) {
        this.message = new Packet((byte) -20);
        try {
            this.message.getOutput().writeShort(itemId);
            this.message.getOutput().writeShort(amount);
        } catch (IOException ignored) {
        }
        this.send();
    }

    public final void sendHarvest(int value) {
        this.message = new Packet((byte) -10);
        try {
            this.message.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        this.send();
    }

    /**
     * Int then short, like sendWater.
     */
    public final void sendCollectCoins(int id, int amount) {
        this.message = new Packet((byte) -11);
        try {
            this.message.getOutput().writeInt(id);
            this.message.getOutput().writeShort(amount);
        } catch (IOException e) {
        }
        this.send();
    }

	public final void sendFeedBird(int index) {
		this.message = new Packet((byte) -25);
		try {
			this.message.getOutput().writeShort(index);
		} catch (IOException e) {
		}
		this.send();
	}

	/**
	 * Unlike the other senders, a write failure here prints its stack trace before sending.
	 */
	public final void sendCloudFloor(int value) {
		message = new Packet((byte) -13);
		try {
			message.getOutput().writeByte(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send();
	}

	/**
	 * Int id followed by a one-byte boolean.
	 */
	public final void sendFriendAnswer(int id, boolean flag) {
		message = new Packet((byte) -30);
		try {
			message.getOutput().writeInt(id);
			message.getOutput().writeBoolean(flag);
		} catch (IOException ex) {
		}
		send();
	}

	public final void sendFriendRequest(int value) {
		message = new Packet((byte) -32);
		try {
			message.getOutput().writeInt(value);
		} catch (IOException ex) {
		}
		send();
	}

	public final void sendFriendRemoval(int value) {
		message = new Packet((byte) -31);
		try {
			message.getOutput().writeInt(value);
		} catch (IOException ex) {
		}
		send();
	}

	/**
	 * Int first, then the text through writeUTF.
	 */
	public final void sendChat(int value, String name) {
		message = new Packet((byte) -34);
		try {
			message.getOutput().writeInt(value);
			message.getOutput().writeUTF(name);
		} catch (IOException ex) {
		}
		send();
	}

	/**
	 * Types other than 0 to 3 send only the type byte.
	 */
	public final void sendSearch(int type, String text, int val1, int val2, int val3) {
		message = new Packet((byte) -35);
		try {
			message.getOutput().writeByte(type);

			// only the value belonging to the given type is written
			if (type == 0) {
				message.getOutput().writeUTF(text);
			} else if (type == 1) {
				message.getOutput().writeInt(val1);
			} else if (type == 2) {
				message.getOutput().writeInt(val2);
			} else if (type == 3) {
				message.getOutput().writeByte(val3);
			}
		} catch (IOException ex) {
		}
		send();
	}
}
