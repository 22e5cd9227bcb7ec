/*
 * Maps integer model ids to character entries, each carrying a display name and a body drawable,
 * and supplies the face and wheel drawables used to animate any character. Every from and for
 * factory delegates to of, so all lookups share one linear scan and one fallback. The face and
 * wheel getters return the same drawables whatever the entry, so only the body image differs
 * between characters.
 */
package com.tormefen.kr.tumble;

/**
 * The twelve car characters with their model id (as stored in the profile and sent to the server),
 * name and images. Unknown ids fall back to K5, the profile's default model.
 */
public enum CharacterType {
	MORNING(1, "Morning", R.drawable.character_morning),
	RAY(2, "Ray", R.drawable.character_ray),
	SOUL(3, "Soul", R.drawable.character_soul),
	PRIDE(4, "Pride", R.drawable.character_pride),
	K3(5, "K3", R.drawable.character_k3),
	K5(6, "K5", R.drawable.character_k5),
	SPORTAGE(7, "Sportage", R.drawable.character_sportage),
	SORRENTO(8, "Sorrento", R.drawable.character_sorrento),
	K7(9, "K7", R.drawable.character_k7),
	MOHAVE(10, "Mohave", R.drawable.character_mohave),
	K9(11, "K9", R.drawable.character_k9),
	GT(12, "GT", R.drawable.character_gt);

	/**
	 * Frames of the driving face animation; drivingFace picks one by frame index modulo the
	 * length, so frame 5 gives index 1, the second drawing.
	 */
	private static final int[] DRIVING_FACES = { R.drawable.face_driving_1, R.drawable.face_driving_2,
			R.drawable.face_driving_3, R.drawable.face_driving_4 };
	/**
	 * Two frames only, so idleFace alternates between them on successive frame numbers.
	 */
	private static final int[] IDLE_FACES = { R.drawable.face_idle_1, R.drawable.face_idle_2 };

	private final int value;
	private final String name;
	private final int image;

	CharacterType(int value, String name, int image) {
		this.value = value;
		this.name = name;
		this.image = image;
	}

	/**
	 * Scans entries in declaration order; the ids run 1 to 12 with no duplicates, so at most one
	 * matches. Zero, negative or larger values never give null but the entry with value 6, so
	 * callers need no null check.
	 */
	public static CharacterType of(int value) {
		for (CharacterType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return K5;
	}

	public static CharacterType fromId(int value) {
		return of(value);
	}

	public static CharacterType fromModel(int value) {
		return of(value);
	}

	public static CharacterType fromModelId(int value) {
		return of(value);
	}

	public static CharacterType fromCarModel(int value) {
		return of(value);
	}

	public static CharacterType forCarModel(int value) {
		return of(value);
	}

	public static CharacterType fromValue(int value) {
		return of(value);
	}

	public int getValue() {
		return value;
	}

	public int getModelId() {
		return value;
	}

	public String getName() {
		return name;
	}

	public int getImageResource() {
		return image;
	}

	public int getImageResId() {
		return image;
	}

	public int getCharacterImage() {
		return image;
	}

	public int getCharacterImageRes() {
		return image;
	}

	public int getCharacterImageResId() {
		return image;
	}

	/**
	 * Same drawable as normalFace; the body image changes per entry, but this face does not.
	 */
	public int getFaceImageRes() {
		return normalFace();
	}

	public int getWheelImageRes() {
		return R.drawable.character_wheel;
	}

	public int normalFace() {
		return R.drawable.face_normal;
	}

	public int quickMoveFace() {
		return R.drawable.face_quick_move;
	}

	public int steadySpeedFace() {
		return R.drawable.face_steady_speed;
	}

	public int overSpeedFace() {
		return R.drawable.face_over_speed;
	}

	public int overSpeedHighFace() {
		return R.drawable.face_over_speed_high;
	}

	/**
	 * frame must not be negative: Java's % keeps the sign of the dividend, so -1 % 4 is -1 and the
	 * array access throws. For example, frame 6 gives 6 % 4 = 2, the third drawing.
	 */
	public int drivingFace(int frame) {
		return DRIVING_FACES[frame % DRIVING_FACES.length];
	}

	/**
	 * Even frames give the first idle face and odd frames the second; the same non-negative rule
	 * as drivingFace applies.
	 */
	public int idleFace(int frame) {
		return IDLE_FACES[frame % IDLE_FACES.length];
	}
}
