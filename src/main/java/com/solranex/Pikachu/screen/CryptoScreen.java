package com.solranex.Pikachu.screen;

import com.badlogic.gdx.Screen;
import com.solranex.Pikachu.Game;
import com.badlogic.gdx.Gdx;
import toolkit.core.extra.file.crypto.transfer.FileCrypto;
import com.badlogic.gdx.files.FileHandle;

/**
* <p>
* Criptografa os arquivos da pasta MyDecrypt para as pastas de assets do jogo, quando essa pasta existe, e em seguida
* abre a tela de abertura.
*/
public class CryptoScreen implements Screen {

	/**
	* O jogo.
	*/
	private Game game;

	/**
	* @param game O jogo.
	*/
	public CryptoScreen(Game game) {
		setGame(game);
	}

	/**
	* Criptografa o conteúdo da pasta MyDecrypt, se ela existir, e abre a SplashScreen.
	*/
	public void encryptAssets() {
		FileHandle fileHandle = new FileHandle("MyDecrypt");
		// Encryption runs only when a MyDecrypt folder is present. Without it, nothing is written
		// and the method goes straight to the splash screen, so a build without that folder still
		// starts.
		if(fileHandle.exists())
		{
			// MyFont, MyGraphic/MySplash and MyLevel are passed as whole directories, so new files
			// in them are picked up. The atlas, skin and tileset folders are listed file by file,
			// and a file added there needs its own line here.
			FileCrypto.encryptDirectory(Gdx.files.local("MyDecrypt/MyFont"), new FileHandle("MyFont"));

			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas"), new FileHandle("MyGraphic/MyAtlas/MyFilterLinear"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.png"), new FileHandle("MyGraphic/MyAtlas/MyFilterLinear"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.atlas"), new FileHandle("MyGraphic/MyAtlas/MyFilterNearest"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.png"), new FileHandle("MyGraphic/MyAtlas/MyFilterNearest"));

			// Each destination is the source's folder path without the MyDecrypt prefix, and it
			// names a folder, not a file.
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.atlas"), new FileHandle("MyGraphic/MySkin/MyResolution1"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.atlas"), new FileHandle("MyGraphic/MySkin/MyResolution2"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.atlas"), new FileHandle("MyGraphic/MySkin/MyResolution3"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.atlas"), new FileHandle("MyGraphic/MySkin/MyResolution4"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.png"), new FileHandle("MyGraphic/MySkin/MyResolution1"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.png"), new FileHandle("MyGraphic/MySkin/MyResolution2"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.png"), new FileHandle("MyGraphic/MySkin/MyResolution3"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.png"), new FileHandle("MyGraphic/MySkin/MyResolution4"));
			// Only MyResolution4 lists a second skin image. The other resolutions have just
			// skin.png.
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin2.png"), new FileHandle("MyGraphic/MySkin/MyResolution4"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.json"), new FileHandle("MyGraphic/MySkin/MyResolution1"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.json"), new FileHandle("MyGraphic/MySkin/MyResolution2"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.json"), new FileHandle("MyGraphic/MySkin/MyResolution3"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.json"), new FileHandle("MyGraphic/MySkin/MyResolution4"));

			FileCrypto.encryptDirectory(Gdx.files.local("MyDecrypt/MyGraphic/MySplash"), new FileHandle("MyGraphic/MySplash"));

			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyTileset/MyTilesetPrimary40x40.png"), new FileHandle("MyGraphic/MyTileset"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x40.png"), new FileHandle("MyGraphic/MyTileset"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x80.png"), new FileHandle("MyGraphic/MyTileset"));
			FileCrypto.encryptFile(Gdx.files.local("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary80x80.png"), new FileHandle("MyGraphic/MyTileset"));

			FileCrypto.encryptDirectory(Gdx.files.local("MyDecrypt/MyLevel"), new FileHandle("MyLevel"));
		}

		// Abre a tela de abertura, com ou sem criptografia.
		getGame().setScreen(new SplashScreen(getGame()));
	}

	/**
	* Registra no log que a tela foi descartada.
	*/
	public void disposeResources() {
		Gdx.app.log("CryptoScreen", "Disposed");
	}

	/**
	* Executa a criptografia ao exibir a tela.
	*/
	@Override
	public void show() {
		encryptAssets();
	}

	/**
	 * Nothing is drawn on this screen. All work happens once, in encryptAssets, which ends by handing
	 * the game a SplashScreen.
	 */
	@Override
	public void render(float delta) {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	/**
	* Libera os recursos da tela.
	*/
	@Override
	public void hide() {
		disposeResources();
	}

	@Override
	public void dispose() {}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

}
