import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Это класс титульного экрана игры и все его подэкраны.
 */
class ampeTitle {
	
	//Экземпляр класса для хранения и обработки хискоров
	ampeHiscore hiscores = new ampeHiscore();
	//Здесь мы собираем имя для таблицы рекордов
	StringBuffer hsName = new StringBuffer(3);
	/**
	 * hsPos is the character slot being edited (0-2); hsChar is the index into hsChars.
	 */
	int hsPos = 0;
	int hsChar = 0;
	/**
	 * Alphabet for hiscore name entry, 38 symbols, indices 0-37; the wrap limits in titleRunner
	 * depend on this length.
	 */
	char hsChars[] = {'A','B','C','D',
						  'E','F','G','H',
						  'I','J','K','L',
						  'M','N','O','P',
						  'Q','R','S','T',
						  'U','V','W','X',
						  'Y','Z','-',' ',
						  '0','1','2','3',
						  '4','5','6','7',
						  '8','9'};
	//Флаг запущеной игры.
	boolean gameRunning = false;

	/**Картинки для титула и Тигра. Эти картинки будут некоторое время 
	 * находится в память, пока вы не дадите фоновой задаче - garbage collection - 
	 * удалить эти картинки из памяти.
	 */
	Image tiger;
	Image title;
	
	//Размер и положение картинки 
	int titWidth = 0;
	/**
	 * These stay 0 if title.png fails to load; titlePainter checks title for null before using
	 * them.
	 */
	int titHeight = 0;
	int titX = 0;
	int titY = 0;
	
	//Счетчики циклов
	int i;
	int j;
	/**Режим титульного экрана, к примеру указании и возврат.
	 * см. подэкраны ниже
	 */
	int titleMode = 0;
	
	/**
	 * Таймер титульного экрана. 
	 */
	int titleTimer = 0;
	
	/**
	 * Указатель на выбранную опцию титульного экрана
	 */
	int tPos = 0;
	
	/* Cтроки для титульного экрана.
	 * Название переменных описывает, что они делют. 
	 */
	String tSelect[] = new String[5];
	
	//Строки для опций
	int toPos = 0;
	String tOptions[] = new String[4];
	/*
	 * Индекс для строк с текстом для экрана хискоров. Третья строка
	 * совпадает с четвертой строкой опций ("Назад").
	 */
	int thPos = 0;
	String tHiscores[] = new String[3];
	
	/**
	 * Indexed by Globals.LIVES; the labels must match the counts assigned when a game starts (0→3,
	 * 1→5, 2→1).
	 */
	String lives[] = {"3","5","1"};
	String diff[] = new String[3];
	String audio[] = new String[2];
	
	//У нас может быть до 20 строк текста помощи
	String help[] = new String[20];
	int helpLen = 0;
	int helpStartY = 0;
	int helpMaxY = 0;
	
	//Строки для скоров 
	String hiscoreNumber[] = {"1","2","3","4","5"};
	String hiscoreScore[] = {"0","0","0","0","0"};

	//************************ Строки****************************
	String select;
	String backToMenu;
	String pause;
	String cont;
	String loading;
	String greatScore;
	
	//Конструктор
	public ampeTitle() {
		
		//Делаем ссылкy на наш класс, чтоб мы могли использовать его в других классах.
		Globals.title = this;
		
		
		/**Read the strings from strings file.
		 * -	This method makes the game much more international and adaptable
		 * 		to other languages.  If translated correctly, no code change
		 * 		should be necessary.
		 */
		try {
			DataInputStream h = new DataInputStream(this.getClass().getResourceAsStream("/sets/lang.ame"));
		
			// Every readUTF must follow the exact order of entries in lang.ame. Moving or adding a
			// read shifts every later string. If any read fails, the remaining fields stay null
			// and the exception is swallowed.
			tSelect[0] = h.readUTF();
			tSelect[1] = h.readUTF(); 
			tSelect[2] = h.readUTF(); 
			tSelect[3] = h.readUTF(); 
			tSelect[4] = h.readUTF();  
			
			//Параметры
			tOptions[0] = h.readUTF(); //Difficulty
			// The file stores difficulty names as Hard, Easy, Normal, but diff is indexed by
			// Globals.DIFFICULTY as 0 easy, 1 normal, 2 hard, hence the crossed indices.
			diff[2] = h.readUTF(); //Hard
			diff[0] = h.readUTF(); //Easy
			diff[1] = h.readUTF(); //Normal
			tOptions[2] = h.readUTF(); //Audio
			// Audio labels are stored in the file as index 1 then 0; audio[Globals.AUDIO] relies
			// on 0 meaning off (deActivate) and 1 meaning on (activate).
			audio[1] = h.readUTF(); 
			audio[0] = h.readUTF();
			tOptions[1] = h.readUTF(); //Lives
			
			//Главное игровое окно хискоров
			tHiscores[0] = h.readUTF(); //"Show High Scores" 
			tHiscores[1] = h.readUTF(); //"Clear All Hi-Scores"
			select = h.readUTF(); //"Select"
			tOptions[3] = h.readUTF(); //"Back"
			// The third hiscore item reuses the options "Back" text, so both menus show the same
			// word.
			tHiscores[2] = tOptions[3];
			
			//Другие надписи
			backToMenu = h.readUTF();
			pause = h.readUTF();
			cont = h.readUTF();
			loading =  h.readUTF();
			greatScore = h.readUTF();
			
			h.close();
			}
			catch(Exception e) {
				//д.б. сообщение об ошибке
			}
		
		//Читаем помощь
		DataInputStream h = null;
		try {
			i = 0;
			h = new DataInputStream(this.getClass().getResourceAsStream("/sets/help.ame"));
			// Reads up to 20 entries. A shorter file ends with an exception that leaves the loop,
			// so helpLen counts only the lines actually read; the catch closes the stream then.
			while(i < 20) {
				help[i] = h.readUTF();
				helpLen++;
				i++;
			}
			h.close();
			}
			catch(Exception e) {
				try { h.close(); } catch(Exception ce) {}
			}
		
		try {
			// Загружаем картинку тигра
			tiger =  Image.createImage("/title/tiger.png");
		} 
		catch(IOException e) {
			tiger = null;
		}
		
		try {
			//Грузим титульный рисунок (если найдет).  
			title =  Image.createImage("/title/title.png");
			
			/* Запоминаем размер картинки: если она не совпадает с размером
			 * экрана, под ней рисуется фон.
			 */
			titWidth = title.getWidth();
			titHeight = title.getHeight();
		}
		catch (IOException e) {
			//В этой части можно запускать обработчик ошибки IOException
		}
		
	}
	
	/**
	 * Это метод будет выводить на экран все что используется
	 * на экране с титульным экраном. Это: тигр, загруженое лого, меню
	 *  Fading, оболочка хискоров, и три дополнительных меню/экрана.
	 */

	
	public void titlePainter(Graphics g) {
		//Пока что простые проверки....
		
					///////////ТИТУЛЬНЫЙ ЭКРАН...////////////////////////////////
						////////////Просто заставка, предлагающая клавишу "fire" ////		
					if (titleMode == 0) { 
					Globals.bkg.titleBackgroundEffect(g);			
					//Рисуем фон за тигром	
					if (tiger != null) {
						
						/*Если тигр (рисунок) не равен нулю... фактически значит картинка
						 * загрузилась  ...рисуем её на этом экране
						 */
						g.drawImage(tiger, Globals.SCREEN_WIDTH/2, Globals.SCREEN_HEIGHT/2, Graphics.VCENTER | Graphics.HCENTER);
					}
					else {
						//Если картинка загрузилась, мы рисуем её иначе мы рисуем просто текст
						//Цвет текста белый
						g.setColor(Globals.WHITE);
						//Выводим текст на экран и либо удаляет его при помощи "fading in".	
						g.drawString("akatora", Globals.SCREEN_WIDTH/2, (Globals.SCREEN_HEIGHT/2) - 8, Graphics.TOP | Graphics.HCENTER);
					}
					//titleTimer - См.устройсво ampeFader чтоб получит значения.
					if (Globals.fader.fadeIn(g, titleTimer, 40)) {
						//Через 40 тиков затухание закончено.
						//Тигр больше не нужен, мы удаляем ссылку на него и сборщик мусора
						//освобождает память.
						tiger = null;
						// The tiger image is shown only on the splash, so its reference is dropped
						// before the main menu.
						System.gc();
						titleMode = 1;
						
						//Сбрасываем таймер для "Press fire"/ main title screen.
						titleTimer = -1;
						
						
						// selectCommand is present only while the main menu is active; it is
						// removed when a game starts or resumes.
						Globals.canvas.addCommand(Globals.canvas.selectCommand);
						// Clears a fire press left from the splash so it does not select a menu
						// item in the first menu frame.
						Globals.GKEY_FIRE = false;
					}
				}
					
					
					
					////////НАЧАЛО ГЛАВНОГО МЕНЮ ///////////////
					else if (titleMode == 1) {
					//Рисуем titie (или фон космоса).  
					if(title != null) {
						//Центруем титул и ставим на верхней части экрана.
						titX = Globals.SCREEN_WIDTH/2;
						titY = 0;
						
						/*Если картинка не совпадает с размером экрана,
						 * рисуем под ней фон.
						 */
						if (titWidth != Globals.SCREEN_WIDTH || titHeight != Globals.SCREEN_HEIGHT) { 
							Globals.bkg.titleBackgroundEffect(g);
						}
						
						//Рисуем титул.
						g.drawImage(title,titX,titY, Graphics.TOP | Graphics.HCENTER);
					}
					else {
						//Титульной картинки нет, рисуем только фон.
						Globals.bkg.titleBackgroundEffect(g);
					}
					
					//Белый для заголовков опций
					g.setColor(Globals.WHITE);
					
					/* Если игра уже запущена, первый пункт меню показывает 'Resume Game'.
					 */
					if (gameRunning && tPos == 0) {
						//Говорим 'resume game'
						g.drawString(cont, Globals.SCREEN_WIDTH/2, Globals.SCREEN_HEIGHT - 16, Graphics.TOP | Graphics.HCENTER);
					}
					else {
						//Пишем выбранный пункт меню
						g.drawString(tSelect[tPos], Globals.SCREEN_WIDTH/2, Globals.SCREEN_HEIGHT - 16, Graphics.TOP | Graphics.HCENTER);	
					}
					
					//Рисуем стрелочки также
					g.setColor(Globals.FLASH);
					g.drawString("<<", (Globals.SCREEN_WIDTH/2) - 35, Globals.SCREEN_HEIGHT - 16, Graphics.TOP | Graphics.HCENTER);
					g.drawString(">>", (Globals.SCREEN_WIDTH/2) + 35, Globals.SCREEN_HEIGHT - 16, Graphics.TOP | Graphics.HCENTER);
					Globals.fader.fadeOut(g, titleTimer, 0);
				}
					
					
					///////////////ОПЦИИ, НАСТРОЙКИ///////////////////
					else if (titleMode == 2) {
					Globals.bkg.titleBackgroundEffect(g);
					
					//Начинаем установку параметров
					for(i=0;i<4;i++) {
						g.setColor(Globals.WHITE);
						
						//Проверяем, чего мы должны выбрать...
						if (toPos == i) {
							g.setColor(Globals.FLASH);
						}
							
						//Строку аудио показываем только если MMAPI поддерживается и игра не запущена
						if (Globals.music.MMAPIsupported && !gameRunning || i != 2 ) {
							g.drawString(tOptions[i],  2, 2+(i*14), Graphics.TOP | Graphics.LEFT);
						}
						//Значение сложности
						if (i == 0) {
							// diff is indexed directly by Globals.DIFFICULTY, which the options
							// menu keeps in the range 0-2.
							g.drawString(diff[Globals.DIFFICULTY], (Globals.SCREEN_WIDTH/2)+14, 2+(i*14), Graphics.TOP | Graphics.LEFT);
						}
						
						//Число жизней
						if (i == 1) {
							g.drawString(lives[Globals.LIVES], (Globals.SCREEN_WIDTH/2)+14, 2+(i*14), Graphics.TOP | Graphics.LEFT);
						}
						
						//и для включения аудио
						if (Globals.music.MMAPIsupported && !gameRunning && i == 2) {
							g.drawString(audio[Globals.AUDIO], (Globals.SCREEN_WIDTH/2)+14, 2+(i*14), Graphics.TOP | Graphics.LEFT);
						}
					}
				}
					
					
					
					
					
					
					///////////////HI SCORE SHELL///////////////
					else if (titleMode == 3) {
					Globals.bkg.titleBackgroundEffect(g);
					
					//Начнем рисовать строки hi-score
					for(i=0;i<3;i++) {
						g.setColor(Globals.WHITE);
						//Если строка выбрана, делаем её другого цвета
						if (toPos == i) {
							g.setColor(Globals.FLASH);
						}
						
						g.drawString(tHiscores[i],  2, 2+(i*14), Graphics.TOP | Graphics.LEFT);
					}
				}
					
					
					
					
					
					
					///////////////HELP FILE//////////////////////////////////
					else if (titleMode == 4) {
					
					//Using a smaller font for the help text for those of us with big fingers
					g.setFont(Globals.FONT_SMALL);
					//Рисуем фон
					Globals.bkg.titleBackgroundEffect(g);
					g.setColor(Globals.WHITE);
					j = 0;
					
					//Выводим видимую часть строк помощи, начиная с helpStartY.
					for(i=helpStartY;i<helpStartY+(Globals.SCREEN_HEIGHT/12);i++) {
						
						// 12= height for small font (16 for medium font)
						if (i < helpLen) {
							g.drawString(help[i], 2, 2+j, Graphics.TOP | Graphics.LEFT);
							j+=12;	
						}
					}
				}
					
					//HI SCORE ( ДАННЫЕ ) ЭКРАН
					else if (titleMode == 5) {
					Globals.bkg.titleBackgroundEffect(g);
					g.setColor(Globals.WHITE);
					
					// Five rows at 12-pixel spacing; scores are right-aligned at x=70 so digits
					// line up.
					for(i=0;i<5;i++) {
						//Печатаем place
						g.drawString(hiscoreNumber[i], 2, 2+(i*12), Graphics.TOP | Graphics.LEFT);
						//Печатаем SCORE
						g.drawString(hiscoreScore[i], 70, 2+(i*12), Graphics.TOP | Graphics.RIGHT);
						//Выводим имя (name)
						g.drawString(hiscores.name[i], Globals.SCREEN_WIDTH - 30, 2+(i*12), Graphics.TOP | Graphics.LEFT);
					}
				}
					
					
					
					
					// НОВЫЙ хискор
					else if (titleMode == 6) {
					Globals.bkg.titleBackgroundEffect(g);
					g.setColor(Globals.WHITE);
					
					//"New Highscore!"
					g.drawString(greatScore, Globals.SCREEN_WIDTH/2, Globals.SCREEN_HEIGHT - 30, Graphics.TOP | Graphics.HCENTER);
					
					//Покаываем введенное имя
					g.drawString(hsName.toString(), Globals.SCREEN_WIDTH/2, Globals.SCREEN_HEIGHT - 14, Graphics.TOP | Graphics.HCENTER);
					
					//Рисуем стрелки
					g.setColor(Globals.FLASH);
					g.drawString("<<", (Globals.SCREEN_WIDTH/2) - 25, Globals.SCREEN_HEIGHT - 14, Graphics.TOP | Graphics.HCENTER);
					g.drawString(">>", (Globals.SCREEN_WIDTH/2) + 25, Globals.SCREEN_HEIGHT - 14, Graphics.TOP | Graphics.HCENTER);
					Globals.fader.fadeOut(g, titleTimer, 0);
				}
					
					
					
					else if (titleMode == 99) {
					
					//Рисуем затухание и переходим к игре.
					if (Globals.fader.fadeIn(g, titleTimer, 0)) {
						
						//Как только затухание закончено, переходим к загрузке.
						Globals.LOADING = true;
						Globals.LOAD_PERCENTAGE = 0;
						
					/* ВНИМАНИЕ !!!! ....Выставляем значение счетчика игр в процессе загрузки на старт. Это
* позволяет нам использовать этот счетчик как счетчик процесса загрузки на соответствующих экранах.
*/
						Globals.game.loadCount = 0;
						
						//Возвращаем титульный режим в главное меню и сбрасываем таймер в -1.
						titleMode = 1;
						titleTimer = -1;
						
						//Сбрасываем счет и выставляем число жизней по настройке.
						Globals.PLAYER_SCORE = 0;
						// Must stay in step with the labels in the lives array.
						if(Globals.LIVES == 0) {
							Globals.PLAYER_LIVES = 3;
						}
						if(Globals.LIVES == 1) {
							Globals.PLAYER_LIVES = 5;
						}
						if(Globals.LIVES == 2) {
							Globals.PLAYER_LIVES = 1;
						}
						
						Globals.PLAYER_POWER = 0;
						Globals.PLAYER_WEAPON = 0;
						Globals.PLAYER_MANA = 0;
					
				 Globals.EVENT_1 = false;
				 Globals.EVENT_2 = false;
				 Globals.EVENT_3 = false;							 
				
						Globals.ADDER_ACTIVE = true;
						
						//Добавление команд меню игры во время "игровой фазы"							
						Globals.canvas.removeCommand(Globals.canvas.selectCommand);
						Globals.canvas.addCommand(Globals.canvas.backToMenuCommand);
						Globals.canvas.addCommand(Globals.canvas.pauseCommand);
						
						//Сбросить наш игровой таймер.
						Globals.CURRENT_GAME_TIME = 0;
						
						//Удаление титульной картинки и вызов сборщика мусора...
						//Пока просто присваиватеся ноль.
						title = null;
						// The title image is not needed during play; it is dropped once the fade
						// to the game completes.
						System.gc();
					}
				}
					
				// Every mode advances the timer once per painted frame; fades read it as their
				// progress.
				titleTimer++;
	}	
	
	/* Логика титульного экрана: обработка клавиш в главном меню
* и во всех подменю.
*/
	
	public void titleRunner() {
		//Главное меню: влево и вправо листаем пункты tPos 0-4, fire выбирает.
		if(titleMode == 1) {
		
			//Движение влево ...курсор	
			if(Globals.GKEY_LEFT) {
				tPos--;
				if (tPos<0) { tPos =4; }
				Globals.GKEY_LEFT = false;
			}
			
			//Движение права
			else if(Globals.GKEY_RIGHT) {
				tPos++;
				if (tPos>4) { tPos =0; }
				Globals.GKEY_RIGHT = false;
			}
			
			//Иначе мы проверяем стреляем ли
			else if(Globals.GKEY_FIRE) {
				Globals.GKEY_FIRE = false;
				
				//Первый пункт: начать новую игру или вернуться в запущенную.
				if (tPos == 0) {
					//Если игра запущена, удаляем титульную графику из памяти
					//и возвращаемся в игру.
					if (gameRunning) {
						//Удаляем нашу графику.
						title = null;
						System.gc();
							
						gameRunning = false;						
						Globals.canvas.removeCommand(Globals.canvas.selectCommand);
						Globals.canvas.addCommand(Globals.canvas.backToMenuCommand);
						Globals.canvas.addCommand(Globals.canvas.pauseCommand);
						
						//Этот флаг сообщает канвасу о возврате в игру.
						Globals.APP_MODE = Globals.APPMODE_GAME;
					}
					else {
						//Here we start fading out.  After fading the game loads, loading screen shows, ect.
						titleMode = 99;
						titleTimer = 0;
					}
				}
				
				//Переход в меню настроек.
				else if (tPos==1) {
					titleMode = 2;
					
					//Сбрасываем курсор меню настроек.
					toPos = 0;
					
					//Сбрасываем таймер.
					titleTimer = 0;
					
					Globals.canvas.addCommand(Globals.canvas.backCommand);
				}
				else if (tPos == 2) {
					titleMode = 3;
					
					//Сброс  toPos и  titleTimer.
					toPos = 0;
					titleTimer = 0;
					
					Globals.canvas.addCommand(Globals.canvas.backCommand);
				}
				
				else if (tPos == 3) {
					titleMode = 4;
					titleTimer = 0;
					
					Globals.canvas.addCommand(Globals.canvas.backCommand);
				
					//Сбрасываем на начало списка помощи.
					helpStartY = 0;
				}
				
				else if (tPos == 4) {
					// Quitting from the menu saves hiscores before signalling the application to
					// end.
					hiscores.saveHiScores();
					Globals.canvas.APP_END = true;
				}
			}
		}
		
				/////////////////МЕНЮ НАСТРОЕК////////////
				else if (titleMode == 2) {
				//Четыре пункта меню, курсор ходит по кругу 0-3.
				
				//Прейдём к движению куурсора через  список
				if(Globals.GKEY_UP) {
					toPos--;
					if (toPos<0) { toPos =3; }
					Globals.GKEY_UP = false;
					
					//Если аудио недоступно или мы в игре, тогда следующий
					//Возможный выбор  1.
					if(Globals.music.MMAPIsupported && !gameRunning) {
						//Пункт аудио доступен, ничего не делаем.
					}
					else {
						// With the audio item hidden, moving up from Back skips to Lives.
						if(toPos == 2) {
							toPos = 1;
						}
					}
					
				}
				
				//Движение под спикоом
				else if(Globals.GKEY_DOWN) {
					toPos++;
					if (toPos>3) { toPos =0; }
					Globals.GKEY_DOWN = false;
						//Если аудио недоступно или мы в игре, тогда следующий
						//Возможный выбор  3.
						if(Globals.music.MMAPIsupported && !gameRunning) {
							//Пункт аудио доступен, ничего не делаем.
						}
						else {
							// Moving down from Lives skips the hidden audio item to Back.
							if(toPos == 2) {
								toPos = 3;
							}
						}
				}
				
				//Стреляем или двигаемся вправо
				else if(Globals.GKEY_FIRE || Globals.GKEY_RIGHT) {
					// Right is consumed here, but Back only reacts to fire; right on Back does
					// nothing. Fire is cleared after the branches, at the end of this block.
					Globals.GKEY_RIGHT = false;
					
					if (toPos == 3) {
						
						//Пункт "Назад": возвращаемся в главное меню только по нажатию fire.
						if (Globals.GKEY_FIRE) {						
							titleMode = 1;
											
							//Убираем команду back.
							Globals.canvas.removeCommand(Globals.canvas.backCommand);
						}
					}
										
					else if (toPos == 0) {
						Globals.DIFFICULTY++;
						if(Globals.DIFFICULTY == 3) {
							Globals.DIFFICULTY = 0;
						}
					}
					
					else if (toPos == 1) {
						//Увеличиваем число жизней по кругу
						Globals.LIVES++;
						if (Globals.LIVES == 3) {
							Globals.LIVES = 0;
						}
					}
					
					else if (toPos == 2) {
						//Переключаем аудио
						Globals.AUDIO++;
						if (Globals.AUDIO == 2) {
							Globals.AUDIO = 0;
						}	
						
						//Включаем или выключаем музыку.
						if(Globals.AUDIO == 0) {
							Globals.music.deActivate();
						}
						if(Globals.AUDIO == 1) {
							Globals.music.activate();
						}
					}
					
					Globals.GKEY_FIRE = false;
				}
				
				//Left through the options sets items.
				else if(Globals.GKEY_LEFT) {
					Globals.GKEY_LEFT = false;
					
					if (toPos == 0) {
						//Уменьшаем сложность по кругу.
						Globals.DIFFICULTY--;
						if (Globals.DIFFICULTY == -1) {
							Globals.DIFFICULTY = 2;
						}
					}
					else if (toPos == 1) {
						//Уменьшаем число жизней по кругу
						Globals.LIVES--;
						if (Globals.LIVES == -1) {
							Globals.LIVES = 2;
						}
					}
					
					else if (toPos == 2) {
						Globals.AUDIO--;
						if (Globals.AUDIO == -1) {
							Globals.AUDIO = 1;
						}
						if(Globals.AUDIO == 0) {
							Globals.music.deActivate();
						}
						if(Globals.AUDIO == 1) {
							Globals.music.activate();
						}
					}
					
				}
			}
			
			else if (titleMode == 3) {
					//Меню рекордов: три пункта, курсор ходит по кругу 0-2.
					
							//Шевелимся при помощи списка
					if(Globals.GKEY_UP) {
						toPos--;
						if (toPos<0) { toPos =2; }
				
						Globals.GKEY_UP = false;
					}
					//Вниз по списку 
					else if(Globals.GKEY_DOWN) {
						toPos++;
						if (toPos>2) { toPos =0; }
					
						Globals.GKEY_DOWN = false;
					}
					
					//Mm, осталось произвести действие...
					else if(Globals.GKEY_FIRE) {
						
						Globals.GKEY_FIRE = false;
						
						//Возврат в главное меню, убираем команду back.
						if (toPos == 2) {
							titleMode = 1;
							Globals.canvas.removeCommand(Globals.canvas.backCommand);
						}
						//Показ таблицы рекордов или удаление всех hi-scores.
						else if (toPos == 0) {
							// hiscoreScore is refilled just before the table is shown, so the
							// display reflects the current store.
							titleMode = 5;
							//Получаем очки в виде строк для вывода.
							hiscores.getScoresAsStrings(hiscoreScore);
						}
						else if (toPos == 1) {	
							// After clearing, the table is shown at once with the refreshed
							// scores.
							hiscores.clearHiscores();
							titleMode = 5;
							//Получаем очки в виде строк для вывода.
							hiscores.getScoresAsStrings(hiscoreScore);
						}
					}
				}
			
			else if (titleMode == 4) {
					//Предел прокрутки зависит от длины списка.
					if(helpLen >= Globals.SCREEN_HEIGHT/12) {
						// The visible line count is SCREEN_HEIGHT/12; for example 160/12 = 13
						// lines, so with 20 help lines helpMaxY = 7. If the text fits on screen,
						// helpMaxY stays at its previous value, initially 0, which stops
						// down-scrolling.
						helpMaxY = helpLen - Globals.SCREEN_HEIGHT/12;
					}
					
					//Двигаем список вверх
					if(Globals.GKEY_UP) {
						helpStartY--;
						if (helpStartY < 0) {
							helpStartY = 0;
						}
					
						Globals.GKEY_UP = false;
					}
					
					//Двигаем список вниз
					else if(Globals.GKEY_DOWN) {
						helpStartY++;
						if (helpStartY > helpMaxY) {
							helpStartY = helpMaxY; 						
						}
					
						Globals.GKEY_DOWN = false;
					}
					
					//Действие стреляем.
					if(Globals.GKEY_FIRE) {
						
						Globals.GKEY_FIRE = false;
						
						//Возврат в главное меню.
						titleMode = 1;
						
						//Удаляем back command.
						Globals.canvas.removeCommand(Globals.canvas.backCommand);
					}
				}
			
			//Нажатие fire возвращает в меню рекордов.
			else if (titleMode == 5) {
					if(Globals.GKEY_FIRE) {
						Globals.GKEY_FIRE = false;
						// Returns to the hiscore submenu, not the main menu, and keeps toPos and
						// backCommand unchanged.
						titleMode = 3;
					}
				}
			
			else if (titleMode == 6) {
					if(Globals.GKEY_LEFT_TIMEREPEAT) {
						hsChar--;
						if (hsChar < 0) {
							// 37 is the last index of the 38-entry hsChars table; the cursor wraps
							// in both directions.
							hsChar = 37;
						}
					}
					else if(Globals.GKEY_RIGHT_TIMEREPEAT) {
						hsChar++;
						if (hsChar > 37) {
							hsChar = 0;
						}
					}
					if(Globals.GKEY_FIRE) {
						Globals.GKEY_FIRE = false;
						hsPos++;
						// Three fire presses complete the three-letter name, which is then
						// inserted and the menu reopens on its first item.
						if (hsPos == 3) {
							hiscores.insertHiscore(hsName.toString());
							titleMode = 1;
							titleTimer = 0;
							tPos = 0;
						}
					}
					else {
						// The chosen letter is written only on frames without fire. After fire
						// advances hsPos, the next frame writes the current hsChar into the new
						// slot, so each letter starts from the previous one.
						hsName.setCharAt(hsPos, hsChars[hsChar]);
					}
				}
	}	
}
